/*
 * Pairs a presenter that starts and stops booth loading with a view that gets per-booth add,
 * update, remove and detail calls.
 */
package com.norrezo.geekfest.ui.booth;

import com.norrezo.geekfest.model.Booth;

public interface BoothContract {
    interface presenter{
        void loadBooth();
        void removeListener();
    }

    interface view{
        void showError(String error);
        void addBooth(Booth booth);
        void updateBooth(int position, Booth booth);
        void removeBooth(int position, Booth booth);
        void showDetailBooth(int position, Booth booth);
    }
}
