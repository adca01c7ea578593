/*
 * Non-cancelable prompt that leads the user to the today-task screen. initData logs a once-per-day
 * show event and sets the root width from the base screenWidth minus 76. The OK button logs a
 * click event, opens the task screen with 0 and closes. The close icon only closes.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.EventReporter;
import com.jaltetix.comm_dealer.util.DisplayUtil;

/**
 * 引导打开今日任务的弹窗
 */
public class TaskUploadDialog extends BaseDialog {

    private TextView okButton;
    private ImageView closeButton;
    private View rootView;

    public TaskUploadDialog(Activity activity, int extra, ReloadCallback callback) {
        super(activity, extra, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_upload;
    }

    @Override
    public void initData() {

        // Counted at most once per day by onEventOncePerDay, however often the dialog is shown.
        EventReporter.onEventOncePerDay(this.activity, "um_task_list_dialog_show");

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        okButton = (TextView) findViewById(R.id.tv_ok);
        rootView = (View) findViewById(R.id.v_root);
        // screenWidth comes from the base class. The same minus-76 width is used by
        // TodayTaskBackDialog.
        DisplayUtil.setViewWidth(this.activity, rootView, screenWidth - 76);
        okButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_ok:
                EventReporter.onEventOncePerDay(this.activity, "um_task_list_dialog_click");
                // Navigation starts before dismiss, while the activity is still in the foreground.
                ActivityLauncher.openTodayTask(activity, 0);
                dismiss();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
