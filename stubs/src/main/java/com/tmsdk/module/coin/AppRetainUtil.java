// Stand-in for Tencent TMSDK's AppRetainUtil (not served): keeps downloaded and installed ad apps as JSON by package.
package com.tmsdk.module.coin;

import com.google.gson.Gson;

public final class AppRetainUtil {
    private static final Gson GSON = new Gson();

    public static void putDownloadAppToSp(String packageName, AppRetainModel model) {
        AppRetainSpUtil.getISharePreferenceImp().edit().putString(packageName, GSON.toJson(model)).apply();
    }

    public static void putInstalledAppToSp(String packageName, AppRetainModel model) {
        putDownloadAppToSp(packageName, model);
    }
}
