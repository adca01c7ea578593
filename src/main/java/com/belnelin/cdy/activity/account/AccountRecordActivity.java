/*
 * Hosts the account-record screen: onCreate inflates the layout, onSetupData wires the title bar's
 * back button and builds one AccountRecordFragment with key_type 0, then showFragment displays the
 * entry at pageIndex 0 of the fragments list.
 */
package com.belnelin.cdy.activity.account;

import android.os.Bundle;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;

import java.util.ArrayList;

public class AccountRecordActivity extends BaseActivity {
    private AccountRecordFragment recordFragment;

    private TitleView titleView;

    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = 0;
        setContentView(R.layout.activity_account_record);

        // Must run before showFragment, since it fills the fragments list that index 0 selects.
        onSetupData();

        showFragment(pageIndex);
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("账户明细");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        recordFragment = new AccountRecordFragment();
        Bundle reBundle = new Bundle();
        // The fragment reads this as its record type in onViewCreated; 0 picks its empty-state
        // text and the earn-button click behaviour.
        reBundle.putInt("com.belnelin.cdy.key_type", 0);
        recordFragment.setArguments(reBundle);

        fragments = new ArrayList<>();
        fragments.add(recordFragment);
    }
}
