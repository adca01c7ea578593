/*
 * Activity that hosts the payout-info pages in a ViewPager, with a tab strip kept in sync both
 * ways: a tab tap moves the pager, and a page change highlights the tab. If the "new_task" extra
 * is true, the page list stays empty and the tabs are hidden; otherwise it holds a single
 * AddAlipayFragment. A broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * sets infoChanged when the info-changed action arrives.
 */
package com.belnelin.cdy.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.MyPageAdapter;
import com.belnelin.cdy.widget.TabView;

import java.util.ArrayList;

public class BindActivity extends BaseActivity {
    private boolean newTask;
    private ViewPager viewPager;
    private TabView tabView;
    private TitleView titleView;
    private AddAlipayFragment alipayFragment;
    private MyPageAdapter pageAdapter;
    private int currentPage;
    private boolean infoChanged;
    private BroadcastReceiver infoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onCreate passes only this action, so the check matches
            // every intent the receiver gets.
            if (intent.getAction().equals("com.belnelin.cdy.action_my_info_changed")) {
                infoChanged = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_my_info_changed");
        // Registered before the content is set up and paired with the unregister in onDestroy, so
        // the receiver is only active while the activity lives.
        registerReceiver(infoReceiver, filter);
        // Must be read before onSetupData, which decides from it whether any page is created.
        newTask = getIntent().getBooleanExtra("new_task", false);
        setContentView(R.layout.activity_bind);
        onSetupData();
        currentPage = 0;
        // Runs after onSetupData because tabView and viewPager are assigned there.
        highlightTab(0);
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("收款信息");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        tabView = (TabView) findViewById(R.id.view_tabs);
        tabView.setListener(new TabView.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // fragments is an inherited field; the same list is handed to the adapter below, so pages
        // must be added before the adapter is created.
        fragments = new ArrayList();
        if (!newTask) {
            alipayFragment = new AddAlipayFragment();
            fragments.add(alipayFragment);
            tabView.setVisibility(View.VISIBLE);
        } else {
            tabView.setVisibility(View.GONE);
        }
        // viewPager is looked up after the tab listener is registered; this works because that
        // listener only reads the field when a tab is tapped.
        viewPager = (ViewPager) findViewById(R.id.vp_data);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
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
        // Unregistered before super.onDestroy so the receiver is removed while the activity is
        // still valid.
        unregisterReceiver(infoReceiver);
        super.onDestroy();
    }

    private void highlightTab(int position) {
        tabView.setTvStrong(position);
    }

}
