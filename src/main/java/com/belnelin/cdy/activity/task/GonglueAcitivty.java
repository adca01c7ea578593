/*
 * Builds a guide screen with a collapsing header, a sliding tab bar and a ViewPager of fragments.
 * The optional "game description" tab exists only when the intent carries a guide list; two fixed
 * tabs always follow. tabTitles and fragments2 are filled in the same order and TabPagerAdapter
 * reads both by position. An AppBar state listener changes the title, status bar style, banner and
 * tab background as the header expands or collapses.
 */
package com.belnelin.cdy.activity.task;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.coordinatorlayout.AppBarStateChangeListener;
import com.belnelin.cdy.entity.task.TaskCplGonglueEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GonglueAcitivty extends BaseActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;


    private GameDesFragement guideFragment;
    private TabPagerAdapter pagerAdapter;

    private List<String> tabTitles;
    private ImageView topImage,backgroundImage;
    private List<TaskCplGonglueEntity> guideEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_gonglue);

        // May be null when the intent has no list; onSetupData then leaves out the description
        // tab.
        guideEntities = (List<TaskCplGonglueEntity>) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        onSetupData();
    }

    private LinearLayout bottomLayout;
    @Override
    protected void onSetupData() {
        super.onSetupData();

        int psWidth = DisplayUtil.getScreenWidth(activity);

        bottomLayout= (LinearLayout) findViewById(R.id.layout_down);
        // Scales the bottom area to the 375:208 design ratio, e.g. a 1080-pixel width gives
        // 1080*208/375 = 599 after integer division; multiplying first keeps the result from
        // rounding to 0.
        DisplayUtil.setLayoutSize(activity,bottomLayout,psWidth,(psWidth*208/375));

        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Three offscreen pages is enough to keep every tab of this screen alive once created,
        // since at most three fragments are added.
        viewPager.setOffscreenPageLimit(3);
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setGonglueNoRight(0,true);
        titleView.setTransStyle();
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        topImage = (ImageView) findViewById(R.id.img_ban);
        backgroundImage=(ImageView) findViewById(R.id.img_bg);
        // Same ratio scaling at 375:140, e.g. 1080 pixels wide gives 403 pixels high.
        DisplayUtil.setLayoutSize(activity,backgroundImage,psWidth,(psWidth*140/375));
        tabTitles = new ArrayList<>();

        // A title and a fragment are appended together here and below, so position i in tabTitles
        // always names fragments2 position i.
        if (guideEntities != null) {
            tabTitles.add("游戏说明");
            guideFragment = new GameDesFragement();
            Bundle bundle = new Bundle();
            // The list travels to GameDesFragement through its arguments under the same key it was
            // read with.
            bundle.putSerializable("com.belnelin.cdy.key_data", (Serializable) guideEntities);
            guideFragment.setArguments(bundle);
            fragments2.add(guideFragment);
        }
        tabTitles.add("新手引导");
        tabTitles.add("常见问题");
        fragments2.add(new NewGuideFragement());
        fragments2.add(new CommonproblemFragement());

        pagerAdapter=new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        appBarLayout = (AppBarLayout) findViewById(R.id.mAppbarLayout);
        tabLayout.setCurrentTab(pageCount);
        // Selecting a tab scrolls the pager smoothly to that page; the second callback does
        // nothing.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.a.b_2() {
            @Override
            public void a(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void b(int position) {

            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Logger.debug("STATE", state.name());
                // Fully expanded shows the banner with an empty title; fully collapsed shows the
                // screen title, hides the banner and gives the tabs a white background; any
                // position in between only resets the title bar and status bar.
                if (state == State.EXPANDED) {
                    //展开状态
                    titleView.setTitle("");
                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                    topImage.setVisibility(View.VISIBLE);
                    tabLayout.setBackgroundResource(R.mipmap.img_gonglue_yy_up);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleView.setTitle("试玩攻略");
                    titleView.setGonglueNoRight(255,false);
                    ImmersionBar.with(activity)
                            .reset()
                            .statusBarDarkFont(false)
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                    topImage.setVisibility(View.GONE);
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    //中间状态
                    titleView.setTitle("");
                    titleView.setGonglueNoRight(0,true);
                    ImmersionBar.with(activity)
                    .reset()
                    .flymeOSStatusBarFontColor(R.color.white)
                    .fullScreen(true)
                    .init();
                }
            }
        });
    }

    /**
     * Reads count and items from fragments2 and titles from tabTitles, relying on the two lists
     * having equal length.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments2.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments2.get(position);
        }
    }
    /**
     * Initialised when the activity is constructed, so it is already empty and usable when
     * onSetupData fills it.
     */
    private ArrayList<Fragment> fragments2 = new ArrayList<>();
}
