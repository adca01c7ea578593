/*
 * Handler that holds its callback through a weak reference and forwards each message to it, so a
 * pending message does not keep the callback, such as an activity, reachable; messages are dropped
 * once the callback has been collected.
 */
package com.belnelin.cdy.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public interface MessageCallback {
        void onMessage(Message msg);
    }

    private final WeakReference<MessageCallback> callbackRef;

    public WeakHandler(MessageCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = callbackRef.get();
        if (callback != null && msg != null) {
            callback.onMessage(msg);
        }
    }
}
