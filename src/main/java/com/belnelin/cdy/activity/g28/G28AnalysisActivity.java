/*
 * Shows draw analysis for one game type, switching between a statistics page and a trend page. The
 * type comes from the key_type extra (default 1) and is passed to both fragments under the same
 * key. Two header layouts act as tabs: the activity is their click listener, and it marks the
 * tapped layout as selected before showing fragment 0 or 1 from the fragments list.
 */
package com.belnelin.cdy.activity.g28;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 开奖分析
 */
public class G28AnalysisActivity extends BaseActivity {
    private TitleView titleView;
    private int type;
    private LinearLayout statisLayout;
    private LinearLayout trandLayout;

    private G28AnalysisStaticFragment staticFragment;//统计
    private G28AnalysisTrandFragment trandFragment;//走势

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before onSetupData, which copies it into both fragments' arguments.
        type = getIntent().getIntExtra("com.belnelin.cdy.key_type", 1);
        setContentView(R.layout.activity_g28_analysis);
        onSetupData();

        Logger.error("aaaaa", type + "");
        // Simulates a tap, so the statistics tab starts selected and fragment 0 is shown through
        // the same onClick path as a user tap; onSetupData must already have assigned statisLayout
        // and its listener.
        statisLayout.performClick();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        // title
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("开奖分析");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                G28AnalysisActivity.this.onBackPressed();
            }
        });

        statisLayout = (LinearLayout) findViewById(R.id.ll_statis);
        trandLayout = (LinearLayout) findViewById(R.id.ll_trand);
        statisLayout.setOnClickListener(this);
        trandLayout.setOnClickListener(this);

        staticFragment = new G28AnalysisStaticFragment();
        Bundle b = new Bundle();
        b.putInt("com.belnelin.cdy.key_type", type);
        staticFragment.setArguments(b);

        trandFragment = new G28AnalysisTrandFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("com.belnelin.cdy.key_type", type);
        trandFragment.setArguments(bundle);

        fragments = new ArrayList<>();
        // List indexes match the showFragment arguments in onClick: 0 is statistics and 1 is
        // trend.
        fragments.add(staticFragment);
        fragments.add(trandFragment);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_statis:
                statisLayout.setSelected(true);
                trandLayout.setSelected(false);
                showFragment(0);
                break;
            case R.id.ll_trand:
                statisLayout.setSelected(false);
                trandLayout.setSelected(true);
                showFragment(1);
                break;
        }
    }
}
