/*
 * Shows the about screen: a title bar whose back arrow calls onBackPressed, the app version, and a
 * hidden tap counter on the app name. Enough quick taps on the name set the "account_SIM_OUT" flag
 * through app.putBoolean and show a toast.
 */
package com.belnelin.cdy.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    private TitleView titleView;
    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run before the version text is set, because it is what assigns versionView.
        onSetupData();

        versionView.setText("V " + DisplayUtil.getVersionName(context));
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView)findViewById(R.id.v_title);
        titleView.setTitle("关于我们");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        versionView = (TextView)findViewById(R.id.tv_version);

        findViewById(R.id.iv_logo).setOnClickListener(this);
        findViewById(R.id.tv_appname).setOnClickListener(this);
    }

    private int tapCount = 0;
    private long lastTapTime = 0;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_appname){
            long time = System.currentTimeMillis();
            // A tap within 2000 ms of the last recorded tap adds one, and a slower tap resets the
            // count to 0. The first tap always resets, so 12 quick taps are needed to reach 11 and
            // pass the check below.
            if(time - lastTapTime < 2000){
                tapCount++;
            }else{
                tapCount = 0;
            }
            // more than 10 quick taps on the app name switch on the "sim out" flag
            if(tapCount > 10){
                app.putBoolean("account_SIM_OUT", true);
                ToastUtil.showToast(context, "sim_out");
            }else{
                // lastTapTime only moves while the count is 10 or less. Once past 10, later taps
                // are timed against the last tap before that point.
                lastTapTime = time;
            }

        }
    }
}
