/*
 * Shows a rules screen: onCreate inflates the layout, lets onSetupData bind and style the title
 * bar and find the text view, then fills that text view with the config value stored under
 * "threeGoRule".
 */
package com.belnelin.cdy.activity.hd;

import android.os.Bundle;
import android.widget.TextView;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.manager.AppHelper;

public class HdRuleActivity extends BaseActivity {

    private TitleView titleView;
    private TextView ruleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_rule);
        // Must run before the next line, because ruleText is only assigned inside onSetupData and
        // would still be null otherwise.
        onSetupData();
        ruleText.setText(AppHelper.getInstance().getConfigValue("threeGoRule"));
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("活动规则");
        titleView.setDrak(getResources().getColor(R.color.hd_blue));
        titleView.setTransStyle();
        // The title bar's back arrow goes through onBackPressed, so it behaves exactly like the
        // system back key.
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        ruleText = findViewById(R.id.tv_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
