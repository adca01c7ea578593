/*
 * Shows one of two rule sections, chosen by the itemCount passed to the constructor. initData
 * binds the views, applies AppHelper.setDinTypeface to the four title labels and then makes
 * exactly one of the two layouts visible with its matching heading. The OK button only dismisses
 * the dialog.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.manager.AppHelper;

public class NanfengRuleDialog extends BaseDialog {
    private TextView okButton, firstTitle, secondTitle, thirdTitle, fourthTitle, ruleText;
    private LinearLayout winLayout, bigWinLayout;

    public NanfengRuleDialog(Activity context, int screenWidth, ReloadCallback callback, int itemCount) {
        super(context, screenWidth, callback, itemCount);
    }

    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentView = findViewById(R.id.v_root);
        DisplayUtil.setViewHeight(activity, contentView, screenWidth - 76);
        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        winLayout = (LinearLayout) findViewById(R.id.ll_cg);
        ruleText = (TextView) findViewById(R.id.tv_rule);
        bigWinLayout = (LinearLayout) findViewById(R.id.ll_dabang);
        firstTitle = (TextView) findViewById(R.id.tv1);
        secondTitle = (TextView) findViewById(R.id.tv2);
        // The typeface is applied to each of the four labels one at a time. Labels added to the
        // layout later would need their own call.
        AppHelper.getInstance().setDinTypeface(activity, firstTitle);
        AppHelper.getInstance().setDinTypeface(activity, secondTitle);
        thirdTitle = (TextView) findViewById(R.id.tv3);
        fourthTitle = (TextView) findViewById(R.id.tv4);
        AppHelper.getInstance().setDinTypeface(activity, thirdTitle);
        AppHelper.getInstance().setDinTypeface(activity, fourthTitle);
        // Only itemCount 1 shows the 闯关规则 section. Every other value, including 0 or 2, shows the
        // 打榜规则 section. Each branch sets both visibilities, so exactly one section is shown.
        if (itemCount == 1) {
            winLayout.setVisibility(View.VISIBLE);
            bigWinLayout.setVisibility(View.GONE);
            ruleText.setText("闯关规则");
        } else {
            bigWinLayout.setVisibility(View.VISIBLE);
            winLayout.setVisibility(View.GONE);
            ruleText.setText("打榜规则");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nanfeng_rule;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                dismiss();
                break;
        }
    }
}
