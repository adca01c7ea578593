/*
 * Offers a choice on leaving. The back button finishes the host activity and closes the dialog,
 * while close just dismisses and leaves the activity running. Cancelling by back key or outside
 * touch is disabled, so these buttons are the only ways out.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;

public class SignDayBackDialog extends BaseDialog {

    private TextView backView;
    private TextView closeView;

    public SignDayBackDialog(Activity activity, int themeResId, ReloadCallback callback) {
        super(activity, themeResId, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_day_back;
    }

    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        backView = (TextView) findViewById(R.id.tv_back);
        closeView = (TextView) findViewById(R.id.tv_close);

        backView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // The host is finished before the dialog is dismissed, and no callback is used
                // here.
                activity.finish();
                SignDayBackDialog.this.dismiss();
                break;
            case R.id.tv_close:
                SignDayBackDialog.this.dismiss();
                break;
        }
    }
}
