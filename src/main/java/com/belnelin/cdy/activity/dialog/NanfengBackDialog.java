/*
 * Asks whether to leave or keep going. Confirming finishes the host activity, and the other button
 * only closes the dialog. The base class supplies the activity and screenWidth fields that
 * initData reads, and it receives the layout id from getLayoutId.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;

public class NanfengBackDialog extends BaseDialog {
    private TextView okButton, continueButton;
    private View rootView;

    public NanfengBackDialog(Activity context, int screenWidth, ReloadCallback callback) {
        super(context, screenWidth, callback);
    }

    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        continueButton = (TextView) findViewById(R.id.tv_jixu);
        okButton = (TextView) findViewById(R.id.tv_ok);
        rootView = findViewById(R.id.v_root);
        // The root view's height comes from the screen width. For example, a screenWidth of 1080
        // gives a height of 1004.
        DisplayUtil.setViewHeight(activity, rootView, screenWidth - 76);
        okButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nanfeng_back;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jixu:
                dismiss();
                break;

            case R.id.tv_ok:
                // The host activity is finished and then the dialog is dismissed.
                activity.finish();
                dismiss();
                break;
        }
    }
}
