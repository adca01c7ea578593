/*
 * Shows a dialog whose text comes from a G28TipsEntity passed in the launching intent, with two
 * exits: the close icon only finishes, and the go button finishes and then opens the support help
 * screen.
 */
package com.belnelin.cdy.activity.g28;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.entity.g28.G28TipsEntity;
import com.belnelin.cdy.manager.ActivityLauncher;

public class Dialog28TipsActivity extends BaseDialogActivity {
    private G28TipsEntity tipsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entity must be present under key_data, because initView reads its contentValue
        // without a null check and runs right after this line.
        tipsEntity = (G28TipsEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        setContentView(R.layout.dialog_g28_tips);
        initView();
    }

    @Override
    protected void initView() {
        TextView tv_tips = findViewById(R.id.tv_tips);
        tv_tips.setText(tipsEntity.contentValue);

        findViewById(R.id.tv_go).setOnClickListener(this);

        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            finish();
        } else if (viewId == R.id.tv_go) {
            finish();
            ActivityLauncher.openKefuHelp(this);
        }
    }
}
