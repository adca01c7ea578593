/*
 * Offers two kinds of confirm UI. The static show methods build and display a standard AlertDialog
 * and forward its buttons to a ConfirmListener. Instances instead inflate TaskUploadBinding into a
 * dialog that back or an outside touch cannot cancel. In the instance form, the close image
 * reports to the ReloadCallback and the OK button opens the today-task screen, and both then
 * dismiss.
 */
package com.belnelin.cdy.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.TaskUploadBinding;
import com.belnelin.cdy.manager.ActivityLauncher;

/*
* 确认框
* */
public class ConfirmDialog extends BaseDialog<TaskUploadBinding> {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * 通用确认框：确定回调 onConfirm，取消回调 onCancel（listener 可为 null）；message 为空时用默认提示
     */
    public static AlertDialog show(Context context, final ConfirmListener listener, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message == null || message.length() == 0 ? "确定要继续吗？" : message)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }

    public static void show(Context context, ConfirmListener listener, boolean cancelable) {
        // Passes an empty message, so the default prompt is shown; cancelable is set on the dialog
        // after it is already showing.
        show(context, listener, "").setCancelable(cancelable);
    }

    public ConfirmDialog(Activity context, ReloadCallback callback) {
        super(context, false,false,callback);
    }

    @Override
    public void configWindow(WindowManager.LayoutParams paramss) {
    }

    @Override
    public void initView() {
        binding2 = TaskUploadBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // binding2 was assigned in initView, which BaseDialog runs before this hook.
        binding2.imgClose.setOnClickListener(this::onConfirmClick);
        binding2.tvOk.setOnClickListener(this::onActionClick);
    }

    @Override
    public void onClick(View v) {
    }

    private void onConfirmClick(View v) {
        // The callback may be null; onReloadEnd is then skipped, but the dialog still closes.
        if(callback != null)
            callback.onReloadEnd();
        dismiss();
    }

    private void onActionClick(View v) {
        ActivityLauncher.openTodayTask((Activity) context,0);
        dismiss();
    }
}
