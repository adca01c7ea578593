/*
 * Hosts two tabs, invited users and invite income, using the base class's fragments list and
 * showFragment to switch between them. onCreate calls onSetupData before performClick, because the
 * click handler shows fragments by index from the list that setup builds. Each tab click sets both
 * tabs' selected state, so exactly one tab looks selected.
 */
package com.belnelin.cdy.activity.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;

import java.util.ArrayList;

//我的邀请界面
public class MyInviteActivity extends BaseActivity {

    //界面控件
    private TitleView titleView;
    /**
     * Both tabs route clicks to this activity's onClick, which tells them apart by view id.
     */
    private LinearLayout userTab, incomeTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);

        //初始化布局
        onSetupData();

        //首次点击默认到用户tab
        userTab.performClick();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("我的邀请");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        userTab = (LinearLayout) findViewById(R.id.ll_user);
        incomeTab = (LinearLayout) findViewById(R.id.ll_income);
        userTab.setOnClickListener(this);
        incomeTab.setOnClickListener(this);

        // Order matters: index 0 is the user tab and index 1 the income tab, matching the
        // showFragment calls in onClick.
        fragments = new ArrayList<>();
        fragments.add(new MyInviteUserFragment());
        fragments.add(new MyInviteIncomeFragment());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_user://用户tab
                userTab.setSelected(true);
                incomeTab.setSelected(false);
                showFragment(0);
                break;
            case R.id.ll_income://收入tab
                userTab.setSelected(false);
                incomeTab.setSelected(true);
                showFragment(1);
                break;
        }
    }
}
