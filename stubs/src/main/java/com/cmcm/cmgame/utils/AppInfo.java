// Stand-in for the cmgame mini-game SDK's AppInfo (outside SDK, not served): the app and ids given at init.
package com.cmcm.cmgame.utils;

import android.content.Context;

import com.cmcm.cmgame.GameSdk;

public final class AppInfo {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return GameSdk.getConfig() == null ? null : GameSdk.getConfig().getAppId();
    }

    /** 替身：固定的假安装id */
    public static String getClientIid() {
        return "standin-client-iid";
    }

    public static long getUid() {
        return 0L;
    }
}
