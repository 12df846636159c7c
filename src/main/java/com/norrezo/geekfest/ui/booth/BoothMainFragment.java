/*
 * Builds a two-page pager inside this fragment and links it to a tab strip. The first page is a
 * new BoothFragment, kept in a field so that scrollToTop can forward to it. The second page is a
 * MapFragment. The views are bound on each onCreateView and unbound in onDestroyView.
 */
package com.norrezo.geekfest.ui.booth;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrezo.geekfest.R;
import com.norrezo.geekfest.utilities.ViewPagerAdapter;
import com.norrezo.geekfest.utilities.ViewPagerFixed;

/**
 * The booth tab: the pages "Booth", listing the booths, and "Map".
 */
public class BoothMainFragment extends Fragment {

    @BindView(R.id.tab_booth)
    TabLayout tabBooth;
    @BindView(R.id.view_pager_booth)
    ViewPagerFixed viewPagerBooth;
    Unbinder unbinder;
    BoothFragment boothFragment;

    public BoothMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booth_main, container, false);
        unbinder = ButterKnife.bind(this, view);

        boothFragment = BoothFragment.newInstance();
        // The child fragment manager is used because the pages live inside this fragment. The
        // fragment array and the title array must stay in the same order, since each title labels
        // the page at its index.
        viewPagerBooth.setAdapter(new ViewPagerAdapter(getChildFragmentManager(),
                new Fragment[]{boothFragment, new MapFragment()},
                new String[]{getString(R.string.tab_booth), getString(R.string.map)}));
        // TabLayout builds one tab per pager page and takes each label from the adapter's page
        // titles.
        tabBooth.setupWithViewPager(viewPagerBooth);
        return view;
    }

    /**
     * boothFragment is null until onCreateView has run, so calling this earlier throws a
     * NullPointerException.
     */
    public void scrollToTop() {
        boothFragment.scrollToTop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound after super.onDestroyView, so the view fields are null from here
        // on.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
