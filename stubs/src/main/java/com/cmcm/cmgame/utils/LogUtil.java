// Stand-in for the cmgame mini-game SDK's LogUtil (outside SDK, not served): debug log.
package com.cmcm.cmgame.utils;

import android.util.Log;

public final class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
