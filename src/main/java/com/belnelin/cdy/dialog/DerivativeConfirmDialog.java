package com.belnelin.cdy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.DerivativeDialogCallback;

/**
 * 导量任务：提示打开目标应用试玩；“去打开”回调 onConfirm，“放弃”回调 onCancel，随后关闭
 */
public class DerivativeConfirmDialog extends Dialog implements View.OnClickListener {

    private final String appName;
    private final DerivativeDialogCallback callback;

    public DerivativeConfirmDialog(Activity activity, String appName, DerivativeDialogCallback callback) {
        super(activity, R.style.Theme_TransparentDialog);
        this.appName = appName;
        this.callback = callback;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_two_button);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText("打开" + appName);
        ((TextView) findViewById(R.id.tv_content)).setText("请打开" + appName + "并按要求试玩，完成后即可提现");
        TextView ok = findViewById(R.id.tv_ok);
        ok.setText("去打开");
        ok.setOnClickListener(this);
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setText("放弃");
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) callback.onConfirm();
        else callback.onCancel();
        dismiss();
    }
}
