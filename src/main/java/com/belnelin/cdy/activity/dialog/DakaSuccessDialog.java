/*
 * Centered, full-width notice dialog. Its only click target, tv_ok, dismisses it.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.cdy.R;

/**
 * 打卡成功提示，点“知道了”关闭
 */
public class DakaSuccessDialog extends Dialog implements View.OnClickListener {

    public DakaSuccessDialog(Context context) {
        super(context, R.style.clockdialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daka_success);
        getWindow().setGravity(Gravity.CENTER);
        // Stretches the window to full width and lets its height follow the inflated content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click sent to this listener closes the dialog, and only tv_ok is registered with it.
        dismiss();
    }
}
