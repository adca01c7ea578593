package com.belnelin.cdy.activity.callback;

/**
 * Notifies a listener when a dialog is shown and when it is dismissed.
 */
public interface DialogCallback {
    // 确定
    void onDialogDismiss();

    // 取消
    void onDialogShow();
}
