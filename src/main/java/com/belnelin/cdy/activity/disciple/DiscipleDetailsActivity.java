/*
 * Hosts two earnings fragments, the invitee list and the reward detail, in a ViewPager under a
 * titled header with a tab strip. onSetupData builds the views, the fragment list and the pager
 * adapter, and onCreate then reads the starting tab from the intent. Tab clicks move the pager and
 * page changes highlight the matching tab, so the two stay in step in both directions.
 */
package com.belnelin.cdy.activity.disciple;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.MyPageAdapter;
import com.belnelin.cdy.widget.TabView;

import java.util.ArrayList;

/**
 * 徒弟收益明细Activity
 */
public class DiscipleDetailsActivity extends BaseActivity {
    private int initialTab;

    private ViewPager viewPager;

    private TitleView titleView;

    private TabView tabView;

    private TotalDiscipleFragment discipleFragment;
    private TotalRewardFragment rewardFragment;

    private MyPageAdapter pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disciple_details);
        // Must run before the starting tab is applied, because it assigns tabView and viewPager
        // and installs the adapter that setCurrentItem needs.
        onSetupData();

        // Index 0 opens the invitee list and 1 the reward detail, following the order the
        // fragments are added below. A missing extra falls back to 0.
        initialTab = getIntent().getIntExtra("key_discple_details", 0);
        highlightTab(initialTab);
        viewPager.setCurrentItem(initialTab);
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("明细");
        // The title bar's back button behaves like the system back key.
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        tabView = findViewById(R.id.view_tabs);
        tabView.setListener(new TabView.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // The order in which these are added fixes the page indexes used by the intent extra and
        // by the tabs.
        discipleFragment = new TotalDiscipleFragment();
        rewardFragment = new TotalRewardFragment();

        fragments = new ArrayList<>();
        fragments.add(discipleFragment);
        fragments.add(rewardFragment);

        viewPager = findViewById(R.id.vp_data);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes as well as with tab clicks.
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void highlightTab(int position) {
        tabView.setTvStrong(position);
    }
}
