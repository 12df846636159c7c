/*
 * Shows a fixed layout for the hologram tab and has no behaviour of its own.
 */
package com.norrezo.geekfest.ui.hollogram;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrezo.geekfest.R;

/**
 * The hologram tab.
 */
public class HologramFragment extends Fragment {

    public HologramFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to the container.
        return inflater.inflate(R.layout.fragment_hologram, container, false);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
