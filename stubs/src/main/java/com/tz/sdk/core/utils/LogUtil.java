// Stand-in for the TZ ad SDK's LogUtil (outside SDK, not served): logs when the engine config enables it;
// verbose lines need the verbose setting too. Errors always log.
package com.tz.sdk.core.utils;

import android.util.Log;

public final class LogUtil {
    public static boolean enabled = true;
    public static boolean verbose;

    public static void debug(String tag, String message, boolean isVerbose) {
        if (enabled && (!isVerbose || verbose)) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void error(String tag, String message, boolean isVerbose) {
        Log.e(tag, String.valueOf(message));
    }
}
