/*
 * Pairs a one-shot map URL load with a view that shows it.
 */
package com.norrezo.geekfest.ui.booth;

public interface MapContract {

    interface view {
        void showError(String error);
        void showMap(String url);
    }

    interface presenter {
        void loadMapUrl();
    }
}
