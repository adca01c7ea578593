/*
 * Shows one VIP tier taken from the intent extra: its name and colour in the title bar, its
 * permissions in a three-column grid, its price and its day count. A button opens
 * DialogPayActivity for the same tier. No network call is made here; onRefresh only redraws the
 * views from vipEntity. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, sets financeChanged on the finance-changed action, and onResume then redraws.
 */
package com.belnelin.cdy.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.VipInAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.entity.my.VipEntity;

public class VipDetailActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private RecyclerView recyclerView;
    private VipInAdapter adapter;

    private VipEntity vipEntity;

    private boolean financeChanged;

    private BroadcastReceiver financeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belnelin.cdy.action_finance_changed")) {
                financeChanged = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // vipEntity must not be null. onSetupData and fillVipDetails dereference it without a
        // check, so it has to be read before onSetupData runs.
        vipEntity = (VipEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");

        // First status-bar setup, made before the layout exists; onSetupData applies a second one
        // that colours the status bar with vipEntity.colorEnd.
        ImmersionBar.with(this)
                .reset()
                .titleBar(R.id.v_title)
                .statusBarDarkFont(false, 0.5f)
                .flymeOSStatusBarFontColor(R.color.white)
                .fullScreen(true)
                .init();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.cdy.action_finance_changed");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(financeReceiver, intentFilter);

        setContentView(R.layout.activity_vip_detail);

        onSetupData();

        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle(vipEntity.name);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        // Color.parseColor throws IllegalArgumentException unless colorEnd is a colour string it
        // accepts, such as "#4A4C5B".
        titleView.setDrak(Color.parseColor(vipEntity.colorEnd));

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动
        recyclerView.setHasFixedSize(true);
        // Both scroll directions are refused, so the grid never scrolls on its own. With three
        // columns, seven permissions lay out as three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VipInAdapter(this);

        recyclerView.setAdapter(adapter);

        // The button is routed through this activity's onClick, which handles R.id.tv_btn.
        findViewById(R.id.tv_btn).setOnClickListener(this);

        ImmersionBar.with(activity)
                .reset()
                .statusBarColor(vipEntity.colorEnd, vipEntity.colorEnd, 1f)
                .statusBarDarkFont(false, 0.5f)
                .fitsSystemWindows(true)
                .fullScreen(true)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // financeChanged is set by financeReceiver while the activity may be in the background, so
        // the redraw happens on return.
        if (financeChanged) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy to balance the registerReceiver call in onCreate.
        unregisterReceiver(financeReceiver);

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_btn:
                // Passes the same vipEntity under the same extra key this activity reads in
                // onCreate.
                Intent intent = new Intent(context, DialogPayActivity.class);
                intent.putExtra("com.belnelin.cdy.key_data", vipEntity);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {

        // One pending load, which fillVipDetails ends synchronously with its single
        // endRefreshLoad call.
        pendingRequests = 1;

        pageNumber = 1;

        fillVipDetails();
    }

    private void fillVipDetails() {

        // Permissions replace the grid items. The price is formatted with two decimals and the 元
        // suffix, and the day count gets the 天 suffix.
        adapter.setItems(vipEntity.permissions);

        ((TextView) findViewById(R.id.tv_price)).setText(StringUtil.formatFloat(vipEntity.price, 2) + " 元");
        ((TextView) findViewById(R.id.tv_days)).setText(vipEntity.days + " 天");
        endRefreshLoad();
    }
}
