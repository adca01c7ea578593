/*
 * Native methods exposed to page JavaScript: close finishes the hosting activity, and toast shows
 * a short message.
 */
package com.dalnonor.game.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;


/**
 * 网页调原生的通用入口，以 "androidNative" 挂在 WebView 上。
 */
public class JsBridge {
    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    @JavascriptInterface
    public void toast(String message) {
        // Uses the application context, so the toast does not hold on to the activity.
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
