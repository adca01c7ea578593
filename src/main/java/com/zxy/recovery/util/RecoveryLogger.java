/*
 * Writes a message to Android's error log under the tag "Recovery", but only while Recovery
 * reports debug mode.
 */
package com.zxy.recovery.util;

import android.util.Log;

import com.zxy.recovery.core.Recovery;

public class RecoveryLogger {

    public static void log(String logInfo) {
        if(Recovery.getInstance().isDebug()) {
            Log.e("Recovery", logInfo);
        }
    }
}
