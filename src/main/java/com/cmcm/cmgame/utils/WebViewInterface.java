/*
 * Contract for a web view wrapper used by H5GameActivity: setup, loading, JavaScript calls, pause
 * and resume, reload and teardown.
 */
package com.cmcm.cmgame.utils;

import android.view.View;

import com.cmcm.cmgame.activity.H5GameActivity;

public interface WebViewInterface {
    void initView(H5GameActivity h5GameActivity);

    View getWebView();

    boolean isX5();

    void loadUrl(String url);

    void setVisibility(int gone);

    void resumeWebview();

    void pauseWebView();

    void lowOnPause();

    void lowOnResume();

    void destroyWebView();

    void reload();

    void androidCallJs(String s);
}
