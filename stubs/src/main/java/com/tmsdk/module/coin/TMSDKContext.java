// Stand-in for Tencent TMSDK's TMSDKContext (not served): init keeps the context and the config (the stand-in
// connects to no server, so it never asks the config for one); the GUID is a plainly fake fixed id, since the
// coin server that hands out GUIDs can't be had.
package com.tmsdk.module.coin;

import android.content.Context;

public final class TMSDKContext {
    public static final String STAND_IN_GUID = "standin-guid-0000";
    private static Context applicationContext;
    private static AbsTMSConfig config;
    private static boolean logEnabled;
    private static boolean autoConnection;

    public static boolean init(Context context, AbsTMSConfig tmsConfig) {
        applicationContext = context.getApplicationContext();
        config = tmsConfig;
        return true;
    }

    public static void setTMSDKLogEnable(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setAutoConnectionSwitch(Context context, boolean on) {
        autoConnection = on;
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
