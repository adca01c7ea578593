// Stand-in for the Weibo 4.x SDK's WbShareHandler (share SDK, not served): Weibo is not available here, so a
// share opens nothing and its result, when asked for, is a failure.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean onlyClient) {
        Toast.makeText(activity, "微博不可用（替身）", Toast.LENGTH_SHORT).show();
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }
}
