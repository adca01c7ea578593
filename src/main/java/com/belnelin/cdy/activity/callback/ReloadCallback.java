/*
 * Brackets a reload with a start call and a matching end call.
 */
package com.belnelin.cdy.activity.callback;

public interface ReloadCallback {
    void onReloadStart();

    void onReloadEnd();
}
