package com.dalnonor.game.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnelin.cdy.host.Shown;
import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A plain web page in the X5 web view. */
public class X5WebViewActivityTest extends GameCenterTest {

    @Test
    public void aPageOpensOnceAndLoadsItsUrl() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        X5WebViewActivity.start(from, "https://games.example.com/help.html");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A second start right after the first starts nothing, so only the first intent exists.
        X5WebViewActivity.start(from, "https://games.example.com/other.html");
        assertNull(shadowOf(from).getNextStartedActivity());

        // The page is built from the captured intent, which carries the home URL.
        X5WebViewActivity page = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        // The title shows the loading text before any page has finished.
        assertEquals("加载中...", Shown.text(page, R.id.base_action_bar_title_tv));
        com.dalnonor.game.webview.X5WebView webView = (com.dalnonor.game.webview.X5WebView)
                ((android.view.ViewGroup) page.findViewById(R.id.activity_x5_web_view_content_fl)).getChildAt(0);
        assertEquals("https://games.example.com/help.html",
                shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebViewActivity.class)
                .putExtra("HOME_URL_KEY", server.baseUrl() + "/help.html");
        X5WebViewActivity page = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        ViewGroup content = (ViewGroup) page.findViewById(R.id.activity_x5_web_view_content_fl);
        WebView view = (WebView) ((com.dalnonor.game.webview.X5WebView) content.getChildAt(0)).getView();
        WebViewClient client = shadowOf(view).getWebViewClient();

        // false means the web view loads the link itself: it is on the same host as the home URL.
        assertFalse(client.shouldOverrideUrlLoading(view, server.baseUrl() + "/rules.html"));
        // true means the screen took the link over and started an outside activity for it.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://ads.example.org/win.html"));
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://ads.example.org/win.html", outside.getDataString());
    }

    @Test
    public void anImageThatFailsToLoadLeavesThePageShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebViewActivity.class)
                .putExtra("HOME_URL_KEY", "https://games.example.com/help.html");
        X5WebViewActivity page = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();
        ViewGroup content = (ViewGroup) page.findViewById(R.id.activity_x5_web_view_content_fl);
        WebView view = (WebView) ((com.dalnonor.game.webview.X5WebView) content.getChildAt(0)).getView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The failed request is an image, not the main frame (isForMainFrame false), and failed
        // with a host lookup error.
        client.onReceivedError(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://img.example.com/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // The page finishes after the error; the content frame must stay visible, so a failed
        // image does not count as a failed page.
        client.onPageFinished(view, "https://games.example.com/help.html");
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
