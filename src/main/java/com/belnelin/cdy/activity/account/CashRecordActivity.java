/*
 * Hosts three withdrawal-record list pages behind a tab bar. onSetupData builds the title bar, the
 * tab listener and three CashRecordFragment instances that differ only in their type argument, and
 * onCreate then highlights and shows the starting tab. Tab taps and the start-up path both call
 * setTvStrong and showFragment with the same index, so the highlighted tab and the shown page stay
 * in step.
 */
package com.belnelin.cdy.activity.account;

import android.os.Bundle;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.widget.TabView;

import java.util.ArrayList;

/**
 * 提现流水
 */
public class CashRecordActivity extends BaseActivity {

    private TitleView titleView;
    private CashRecordFragment firstFragment,secondFragment,thirdFragment;//第一页，第二页，第三页
    private int initialIndex;
    private TabView tabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Optional start tab from the launching intent; it defaults to 0 when the extra is absent.
        initialIndex = getIntent().getIntExtra("com.belnelin.cdy.key_index", 0);
        setContentView(R.layout.activity_cash_record);

        // Must run after setContentView, because it looks up views, and before the tab selection
        // below, which uses tabView and the fragments list.
        onSetupData();

        // Only 0 selects the first tab; any other value, such as 2, falls through to the second
        // tab.
        if (initialIndex == 0){
            tabView.setTvStrong(0);
            showFragment(0);
        }else {
            tabView.setTvStrong(1);
            showFragment(1);
        }
    }
    @Override
    protected void onSetupData() {
        super.onSetupData();

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("提现记录");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        //tabs
        tabView = (TabView) findViewById(R.id.view_tabs);
        tabView.setListener(new TabView.TabSelectListener() {
            @Override
            public void onTabSelected(int tab) {
                tabView.setTvStrong(tab);
                showFragment(tab);
            }
        });
        // Tabs 0, 1 and 2 get types 3, 2 and 1 in that order, matched by their position in
        // fragments.
        firstFragment = new CashRecordFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("com.belnelin.cdy.key_type",3);
        firstFragment.setArguments(bundle);

        secondFragment = new CashRecordFragment();
        Bundle bundle2 =new Bundle();
        bundle2.putInt("com.belnelin.cdy.key_type",2);
        secondFragment.setArguments(bundle2);

        thirdFragment = new CashRecordFragment();
        Bundle bundle3 =new Bundle();
        bundle3.putInt("com.belnelin.cdy.key_type",1);
        thirdFragment.setArguments(bundle3);



        fragments = new ArrayList<>();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);



    }
}
