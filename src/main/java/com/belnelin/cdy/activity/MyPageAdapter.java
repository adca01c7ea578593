/*
 * Feeds a ViewPager the fragments of a caller-supplied list, one page per element in list order.
 * The list is kept by reference, so getItem and getCount see later changes to it.
 */
package com.belnelin.cdy.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPageAdapter extends FragmentPagerAdapter
{
	protected List<Fragment> fragments;

	public MyPageAdapter(FragmentManager fm, List<Fragment> fragments)
	{
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}
}
