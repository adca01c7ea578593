// Stand-in for the PC eggs work wall's entry (offer-wall SDK, not served; shrunk name kept as the app writes it):
// init records the app and its file provider; opening the wall or a task starts the plain stand-in wall page.
package com.pceggs.workwall.a;

import android.app.Activity;
import android.app.Application;

import standin.offerwall.OfferWallActivity;

public final class a_2 {
    static Application application;
    static String fileProviderAuthority;

    public static void a(Application app) {
        application = app;
    }

    public static void a(String authority) {
        fileProviderAuthority = authority;
    }

    /** 打开任务墙 */
    public static void a(Activity activity, String appId, String appKey, String userId, String deviceId, String imeis) {
        OfferWallActivity.open(activity, OfferWallActivity.class, "PC eggs work wall (stand-in)", userId);
    }

    /** 打开一个任务的下载页 */
    public static void a(Activity activity, String downUrl) {
        OfferWallActivity.open(activity, OfferWallActivity.class, "PC eggs task (stand-in)", null);
    }
}
