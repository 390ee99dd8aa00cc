package com.galvovex.hegang.tvcast.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The three day pages (today, yesterday, the day before) of a channel's programme lists. */
public class TvcastPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list order is the page order; FragmentPagerAdapter keeps a fragment once it is created,
     * so getItem is called only for a page not yet made.
     */
    private final ArrayList<Fragment> fragments;

    public TvcastPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
