/*
 * FragmentPagerAdapter backed by the list passed to its constructor; the list is held by
 * reference, so getItem and getCount read it as it stands.
 */
package com.belnelin.cdy.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommenPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;


    public CommenPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws from List.get.
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

}
