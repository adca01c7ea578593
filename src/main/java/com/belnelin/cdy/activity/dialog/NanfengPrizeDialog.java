/*
 * Shows a prize value and an optional description, with one button that closes the dialog. The
 * constructor hands the prize and the text to the base class, and initData reads them back through
 * the ratioX and text fields.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;

public class NanfengPrizeDialog extends BaseDialog {
    private TextView prizeText, desText, okButton;

    public NanfengPrizeDialog(Activity context, int screenWidth, ReloadCallback callback, float prize, String desStr) {
        super(context, screenWidth, callback, prize, desStr);
    }

    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentView = findViewById(R.id.v_root);
        // The root height is screenWidth minus 76, the same as in the other dialogs built on this
        // base class.
        DisplayUtil.setViewHeight(activity, contentView, screenWidth - 76);
        prizeText = (TextView) findViewById(R.id.tv_prize);
        desText = (TextView) findViewById(R.id.tv_des);
        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        // String concatenation prints ratioX with Java's default formatting.
        prizeText.setText(ratioX + "");
        // When text is empty, the description from the layout stays.
        if (StringUtil.isNotEmpty(text)) {
            desText.setText(text);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nanfeng_cg_time;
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
