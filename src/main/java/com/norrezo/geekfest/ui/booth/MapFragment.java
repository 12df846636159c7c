/*
 * Loads and shows the map image through a presenter. The presenter is created once in onCreate.
 * Each onCreateView binds the views and asks the presenter for the map URL, and the presenter
 * answers through showMap or showError. Picasso loads the image into imgMap and shows the splash
 * background until it arrives.
 */
package com.norrezo.geekfest.ui.booth;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrezo.geekfest.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the map image whose URL the database's "map" holds.
 */
public class MapFragment extends Fragment implements MapContract.view {

    @BindView(R.id.img_map)
    ImageView imgMap;
    Unbinder unbinder;
    MapPresenter presenter;

    public MapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate rather than onCreateView, so it outlives view
        // recreation.
        presenter = new MapPresenter(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The URL is requested only after binding, so imgMap is already set if the answer comes
        // back at once.
        presenter.loadMapUrl();
        return view;
    }

    @Override
    public void showError(String error) {
        // Errors are only logged under the tag "MAP"; the user sees just the placeholder or
        // nothing.
        Log.e("MAP", error);
    }

    @Override
    public void showMap(String url) {
        // The URL arrives later; the view may have been unbound by then.
        if (imgMap != null) {
            Picasso.with(imgMap.getContext()).load(url).placeholder(R.drawable.background_splash).into(imgMap);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
