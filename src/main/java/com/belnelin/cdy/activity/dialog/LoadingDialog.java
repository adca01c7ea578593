/*
 * Loading indicator that only inflates its layout. It binds no views and handles no clicks, and
 * passes true as the extra base-class argument.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;

/**
 * 全局查询加载数据框
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Activity activity, int extra, ReloadCallback callback) {
        super(activity, extra, callback, true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading_base;
    }
}
