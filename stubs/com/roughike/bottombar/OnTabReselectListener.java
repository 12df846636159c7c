package com.roughike.bottombar;

import android.support.annotation.IdRes;

/**
 * Stand-in for the BottomBar library's listener to a tap on the tab that is already selected.
 */
public interface OnTabReselectListener {
    void onTabReSelected(@IdRes int tabId);
}
