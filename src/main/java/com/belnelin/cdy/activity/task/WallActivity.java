/*
 * Shows a titled screen hosting a TaskWallFragment and passes a card broadcast on to it. The
 * receiver is registered in onCreate and unregistered in onDestroy. When the card action arrives,
 * resumeCurrentItem reopens the wall entry the user last tapped. Across a state save the fragment
 * is stored and restored under the key "wallFragment".
 */
package com.belnelin.cdy.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;

public class WallActivity extends BaseActivity {

    private TitleView titleView;
    private TaskWallFragment wallFragment;
    private BroadcastReceiver cardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the card action triggers a resume, and only once the fragment exists.
            if (action.equals("com.belnelin.cdy.action_xianwan_card")) {
                if (wallFragment != null) {
                    wallFragment.resumeCurrentItem();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);
        registerReceiver(cardReceiver, new IntentFilter("com.belnelin.cdy.action_xianwan_card"));

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.showBottomLine();
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setTitle("更多");

        if (savedInstanceState != null) {
            // Restores the instance saved under the same key in onSaveInstanceState.
            wallFragment = (TaskWallFragment) getSupportFragmentManager().getFragment(savedInstanceState, "wallFragment");
        } else {
            wallFragment = new TaskWallFragment();
        }

        // replace rather than add, so the frame holds just this one fragment after a recreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, wallFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "wallFragment", wallFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cardReceiver != null) {
            // Pairs with the registration in onCreate.
            unregisterReceiver(cardReceiver);
        }
    }


}
