// Stand-in for the Xianwan offer wall's XWAdSdk (offer-wall SDK, not served): init records its arguments.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

public final class XWAdSdk {
    static Context context;
    static String appId;
    static String appSecret;
    static boolean showLog;

    public static void init(Context appContext, String id, String secret) {
        context = appContext.getApplicationContext();
        appId = id;
        appSecret = secret;
    }

    public static void showLOG(boolean show) {
        showLog = show;
    }
}
