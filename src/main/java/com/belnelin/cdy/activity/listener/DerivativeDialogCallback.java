package com.belnelin.cdy.activity.listener;

public interface DerivativeDialogCallback {
    void onConfirm();

    void onCancel();
}
