/*
 * Shows a dialog whose single close button is its only exit, since cancelling by back key or
 * outside touch is disabled in initData; no callback is invoked on close.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;

public class SignStrategyDialog extends BaseDialog {

    private TextView closeView;

    public SignStrategyDialog(Activity activity, int themeResId, ReloadCallback callback) {
        super(activity, themeResId, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_day_gonglue;
    }

    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        closeView = (TextView) findViewById(R.id.tv_close);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                SignStrategyDialog.this.dismiss();
                break;
        }
    }
}
