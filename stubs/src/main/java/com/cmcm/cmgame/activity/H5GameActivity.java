// Stand-in for the cmgame mini-game SDK's H5GameActivity (outside SDK, not served): loads the game URL in a
// WebView and, on close, reports the seconds played to the play-time callback the app registered.
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.webkit.WebView;

import com.cmcm.cmgame.a_2;

public class H5GameActivity extends Activity {
    private String gameId;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra("ext_game_id");
        setTitle(getIntent().getStringExtra("ext_game_name"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("ext_url"));
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (a_2.playTimeCallback != null) {
            a_2.playTimeCallback.a(gameId, seconds);
        }
    }
}
