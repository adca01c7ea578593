/*
 * Shows a two-button prompt with a given title, body and button texts, and maps each click to one
 * of two Runnables. The public constructor builds the texts from appName and forwards the
 * callback's two methods. The protected one lets subclasses supply their own texts and actions.
 * The views are filled in onCreate from final fields, so the texts are fixed once the dialog is
 * constructed.
 */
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
 * 导量任务：提示打开目标应用试玩；“去打开”回调 onConfirm，“放弃”回调 onCancel，随后关闭。
 * 子类（如 WatchDialog）用同一个两键提示框，只换文字和回调
 */
public class DerivativeConfirmDialog extends Dialog implements View.OnClickListener {

    private final String title;
    private final String content;
    private final String okText;
    private final String cancelText;
    private final Runnable onConfirm;
    private final Runnable onCancel;

    public DerivativeConfirmDialog(Activity activity, String appName, DerivativeDialogCallback callback) {
        // The method references evaluate callback right away, so a null callback throws
        // NullPointerException here rather than on a click.
        this(activity, "打开" + appName, "请打开" + appName + "并按要求试玩，完成后即可提现", "去打开", "放弃",
                callback::onConfirm, callback::onCancel);
        // Only this path blocks dismissal by back press and outside touch; dialogs built through
        // the protected constructor keep the default.
        setCancelable(false);
    }

    protected DerivativeConfirmDialog(Activity activity, String title, String content, String okText, String cancelText,
                                      Runnable onConfirm, Runnable onCancel) {
        super(activity, R.style.Theme_TransparentDialog);
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_two_button);
        // Applied after setContentView, so the window spans the full width while its height
        // follows the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView ok = findViewById(R.id.tv_ok);
        ok.setText(okText);
        ok.setOnClickListener(this);
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than tv_ok counts as cancel. The action runs before dismiss, so it still
        // sees the dialog showing.
        if (v.getId() == R.id.tv_ok) onConfirm.run();
        else onCancel.run();
        dismiss();
    }
}
