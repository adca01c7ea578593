package com.dalnonor.game.mvp.activity;

import android.app.Activity;
import android.content.Intent;

import com.belnelin.cdy.host.Shown;
import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** K9: a plain web page in the X5 web view. */
public class X5WebViewActivityTest extends GameCenterTest {

    @Test
    public void aPageOpensOnceAndLoadsItsUrl() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        X5WebViewActivity.start(from, "https://games.example.com/help.html");
        Intent intent = shadowOf(from).getNextStartedActivity();
        X5WebViewActivity.start(from, "https://games.example.com/other.html");
        assertNull(shadowOf(from).getNextStartedActivity());

        X5WebViewActivity page = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        assertEquals("加载中...", Shown.text(page, R.id.base_action_bar_title_tv));
        com.dalnonor.game.webview.X5WebView webView = (com.dalnonor.game.webview.X5WebView)
                ((android.view.ViewGroup) page.findViewById(R.id.activity_x5_web_view_content_fl)).getChildAt(0);
        assertEquals("https://games.example.com/help.html",
                shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
    }
}
