/*
 * Pairs a start notification with a matching stop notification.
 */
package com.belnelin.cdy.activity.callback;

public interface StartStopCallback {
    void onStart();

    void onStop();
}
