/*
 * Hosts the schedule's two-page pager. onCreateView inflates the layout and binds the tab strip
 * and pager with ButterKnife, then creates one fragment per day and hands them, with their titles,
 * to a ViewPagerAdapter before linking the tabs to the pager. scrollToTop forwards to the day
 * fragment the pager currently shows, so it relies on onCreateView having run first. The unbinder
 * kept from binding is released in onDestroyView.
 */
package com.norrezo.geekfest.ui.schedule;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrezo.geekfest.R;
import com.norrezo.geekfest.utilities.ViewPagerAdapter;

/**
 * The schedule tab: the pages "Day One" and "Day Two", each listing that day's events.
 */
public class ScheduleMainFragment extends Fragment {

    @BindView(R.id.tab_schedule)
    TabLayout tabSchedule;
    @BindView(R.id.view_pager_schedule)
    ViewPager viewPagerSchedule;
    Unbinder unbinder;
    DayOneFragment dayOneFragment;
    DayTwoFragment dayTwoFragment;

    public ScheduleMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_main, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The day fragments are kept in fields so scrollToTop reaches the same instances that the
        // adapter pages.
        dayOneFragment = DayOneFragment.newInstance();
        dayTwoFragment = DayTwoFragment.newInstance();
        viewPagerSchedule.setAdapter(new ViewPagerAdapter(getChildFragmentManager(),
                new Fragment[]{dayOneFragment, dayTwoFragment},
                new String[]{getString(R.string.day_one), getString(R.string.day_two)}));
        tabSchedule.setupWithViewPager(viewPagerSchedule);
        return view;
    }

    /**
     * Scrolls the list of the day that is shown.
     */
    public void scrollToTop() {
        // Page index 0 is Day One because the fragment array lists it first; any other index goes
        // to Day Two.
        if (viewPagerSchedule.getCurrentItem() == 0) {
            dayOneFragment.scrollToTop();
        } else {
            dayTwoFragment.scrollToTop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the bound view references once the view is gone, while the fragment
        // object itself can outlive its view.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
