/*
 * A state-saving pager over OneTagGamesFragment pages, titled from a parallel titles list at the
 * same index. The constructor sets neither list, so both must be assigned before the pager queries
 * the count, an item or a title. The empty restoreState skips restoring saved fragment state.
 */
package com.dalnonor.game.mvp.activity.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalnonor.game.sdk.components.v1.OneTagGamesFragment;

import java.util.List;

public class TagsGamePagerAdapter extends FragmentStatePagerAdapter {

    List<OneTagGamesFragment> fragments;

    List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // 不恢复已保存的fragment状态
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    protected TagsGamePagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
