/*
 * Non-cancelable confirmation shown when leaving the today task, offering continue, confirm or
 * feedback. The caller tells confirm from feedback by which callback fires: onReloadStart for OK
 * and onReloadEnd for feedback. Close and continue fire nothing. Every button dismisses the
 * dialog.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.manager.EventReporter;
import com.jaltetix.comm_dealer.util.DisplayUtil;

/**
 * 今日任务返回确认弹窗
 */
public class TodayTaskBackDialog extends BaseDialog {

    private TextView continueText;
    private TextView feedbackText;
    private TextView okButton;
    private ImageView closeButton;
    private View rootView;

    public TodayTaskBackDialog(Activity activity, int extra, ReloadCallback callback) {
        super(activity, extra, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_today_task_back;
    }

    @Override
    public void initData() {

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // These views are not cast, relying on the generic findViewById, unlike the other lookups.
        continueText = findViewById(R.id.tv_jixu);
        okButton = (TextView) findViewById(R.id.tv_ok);
        feedbackText = findViewById(R.id.tv_fankui);

        rootView = (View) findViewById(R.id.v_root);
        DisplayUtil.setViewWidth(this.activity, rootView, screenWidth - 76);
        okButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        continueText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            // Both fall through to a plain dismiss, with no callback and no event.
            case R.id.tv_jixu:
                dismiss();
                break;
            case R.id.tv_ok:
                // The callback runs before dismiss. Without a callback, OK just closes the dialog.
                if (callback != null) {
                    callback.onReloadStart();
                }
                dismiss();
                break;
            case R.id.tv_fankui:
                // Logged at most once per day. Feedback then signals onReloadEnd rather than
                // onReloadStart.
                EventReporter.onEventOncePerDay(activity, "um_today_task_page_no_finish_dialog");

                if (callback != null) {
                    callback.onReloadEnd();
                }
                dismiss();
                break;
        }
    }
}
