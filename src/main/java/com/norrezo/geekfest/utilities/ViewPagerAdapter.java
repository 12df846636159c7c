/*
 * Serves a fixed array of fragments to a ViewPager. getItem, getCount and getPageTitle each read
 * the two arrays passed to the constructor at the same index.
 */
package com.norrezo.geekfest.utilities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of a ViewPager: the given fragments, each with the title at the same index.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] mFragments;
    private String[] mTitles;

    public ViewPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        // The arrays are stored as given. The count comes from fragments alone, so titles needs at
        // least as many entries, or getPageTitle throws for the extra positions.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
