/*
 * Shows a dialog that can be left only through its two buttons, since cancelling by back key or
 * outside touch is turned off in initData. The back button asks the callback to start a reload and
 * then closes; the close button only closes.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;

public class SignCalendarDialog extends BaseDialog {

    private TextView backView;
    private TextView closeView;

    public SignCalendarDialog(Activity activity, int themeResId, ReloadCallback callback) {
        super(activity, themeResId, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_day_rili;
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
                // When callback is null, back simply closes, just like the close button.
                if(callback != null){
                    callback.onReloadStart();
                }
                SignCalendarDialog.this.dismiss();
                break;
            case R.id.tv_close:
                SignCalendarDialog.this.dismiss();
                break;
        }
    }
}
