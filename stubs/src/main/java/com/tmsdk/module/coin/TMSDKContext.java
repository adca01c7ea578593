// Stand-in for Tencent TMSDK's TMSDKContext (not served): init keeps the context (the stand-in connects to no
// server, so the config, log and connection settings go unused); the GUID is a plainly fake fixed id, since the
// coin server that hands out GUIDs can't be had.
package com.tmsdk.module.coin;

import android.content.Context;

public final class TMSDKContext {
    public static final String STAND_IN_GUID = "standin-guid-0000";
    private static Context applicationContext;

    public static boolean init(Context context, AbsTMSConfig tmsConfig) {
        applicationContext = context.getApplicationContext();
        return true;
    }

    public static void setTMSDKLogEnable(boolean enabled) {
    }

    public static void setAutoConnectionSwitch(Context context, boolean on) {
    }

    public static String getGUID() {
        return applicationContext == null ? null : STAND_IN_GUID;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static int getCoinProductId() {
        return 0;
    }
}
