/*
 * Serves a fixed list of fragments to a ViewPager by position, with every page title empty. The
 * list is kept by reference, so changes made to it by the caller affect getCount and getItem.
 */
package com.dalnonor.game.mvp.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GameDetailViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public GameDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
