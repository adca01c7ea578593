/*
 * Listener for a confirm action, either plain or carrying a text value.
 */
package com.belnelin.cdy.activity.callback;

public interface ActionCallback {
    void onConfirm();

    void onConfirmWithText(String text);
}
