// Stand-in for the ShanHu ad SDK's entry (Tencent, not served): init keeps the app's H5 listener; the reports
// to the ad server only log, since that server can't be had.
package com.tencent.ep.shanhuad.adpublic;

import android.content.Context;
import android.util.Log;

import com.tencent.qqpim.discovery.AdDisplayModel;

public final class ShanHuAD {
    public static H5BrowserListener h5BrowserListener;

    public static void init(Context context, H5BrowserListener listener, int coinProductId) {
        ShanHuAD.h5BrowserListener = listener;
    }

    private static void report(String what, AdDisplayModel model) {
        Log.d("ShanHuAD", what + ": " + (model == null ? null : model.toSDKString()));
    }

    public static void reportStartDownload(AdDisplayModel model) {
        report("start download", model);
    }

    public static void reportDownloadFinish(AdDisplayModel model) {
        report("download finish", model);
    }

    public static void reportInstalled(AdDisplayModel model) {
        report("installed", model);
    }

    public static void reportActive(AdDisplayModel model) {
        report("active", model);
    }
}
