// Stand-in for the cmgame mini-game SDK's PrefsHelper (outside SDK, not served): the SDK's preferences.
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {

    private static SharedPreferences prefs() {
        return AppInfo.getContext().getSharedPreferences("cmgame_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
