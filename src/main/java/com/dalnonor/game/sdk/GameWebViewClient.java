/*
 * Keeps navigation inside the game's X5 WebView; when a load fails, it tells the hosting
 * GameWebViewActivity to hide its splash.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.game.mvp.activity.GameWebViewActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 游戏页内的跳转留在 WebView 里；加载出错时收起启动图，露出刷新按钮。
 */
public class GameWebViewClient extends WebViewClient {
    private final GameWebViewActivity activity;

    public GameWebViewClient(GameWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The "error" tag tells the activity why the splash is being hidden.
        activity.hideSplashView("error");
    }
}
