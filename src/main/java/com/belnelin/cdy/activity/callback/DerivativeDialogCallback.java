/*
 * Receives a dialog's outcome as either a confirm call or a cancel call.
 */
package com.belnelin.cdy.activity.callback;

public interface DerivativeDialogCallback {
    void onConfirm();

    void onCancel();
}
