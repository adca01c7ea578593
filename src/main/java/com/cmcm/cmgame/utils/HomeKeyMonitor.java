/*
 * Detects Home key presses by listening for the system broadcast that closes system dialogs and
 * checking its reason extra. register and unregister must be called as a pair on the same context.
 * The listener may be set at any time, because it is read only when each broadcast arrives.
 */
package com.cmcm.cmgame.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听Home键按下
 */
public class HomeKeyMonitor {
    /**
     * These two constants are the name of the intent extra read as the reason and the reason value
     * that counts as a Home press.
     */
    private final String SYSTEM_DIALOG_REASON_KEY = "reason";

    private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private Context context;

    private HomeKeyReceiver receiver;

    private HomeKeyListener listener;

    public HomeKeyMonitor(Context context) {
        this.context = context;
        this.receiver = new HomeKeyReceiver();
    }

    public void register() {
        if (context != null) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        if (context != null) {
            context.unregisterReceiver(receiver);
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }

        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

        // Any other reason, or a broadcast that arrives while no listener is set, is ignored.
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) && listener != null) {
            listener.onHomeKeyPressed();
        }
    }

    public interface HomeKeyListener {
        /**
         * 实现一个主页被按下的回调
         */
        void onHomeKeyPressed();
    }

    private class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleIntent(intent);
        }
    }
}
