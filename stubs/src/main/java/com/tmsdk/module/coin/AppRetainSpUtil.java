// Stand-in for Tencent TMSDK's AppRetainSpUtil (not served): the preferences that hold retained ad apps.
package com.tmsdk.module.coin;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppRetainSpUtil {

    public static SharedPreferences getISharePreferenceImp() {
        return TMSDKContext.getApplicationContext().getSharedPreferences("tmsdk_app_retain", Context.MODE_PRIVATE);
    }
}
