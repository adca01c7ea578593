/*
 * Checks the quiz web page from its entry point and from inside the page. The first test sets up
 * the lobby's floating icon through the config reply and the stored configuration's contact QQ,
 * follows the icon's intent into the web screen, then drives the page's chrome client and the
 * JavaScript bridge registered as AndroidWebView directly, as page script would. The second test
 * calls the web client's two URL hooks by hand, showing that a mail link goes to another app only
 * when navigated to, not when merely requested as a resource.
 */
package com.belnelin.cdy.activity.jincai;

import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.dialogactivity.ContactQqDialog;
import com.belnelin.cdy.activity.g28.G28Activity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

import server.StandInServer;

/** The lobby's floating icon opens the quiz page with the user's id, its loading on the bar; the page's bridge toasts, shows the contact QQ to copy, opens PC28 and closes. */
@RunWith(RobolectricTestRunner.class)
public class JingcaiWebViewActivityTest {

    @Test
    public void floatingIcon_opensQuizPage_bridgeWorks() {
        StandInServer server = Host.loggedIn();
        // This config entry makes the lobby show the icon, and its JSON part names the page the
        // icon opens; the expected URL below is that page with the logged-in user's id appended.
        server.put("config/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"contentKey\":\"28zhengBaSaiV1\","
                + "\"contentValue\":\"http://127.0.0.1/icon.png|2|3|{\\\"aim\\\":\\\"http://127.0.0.1/jingcai.html\\\"}\"}]}");
        // the configuration the start stored holds the contact QQ
        YdApplication.getInstance().setConfigResult(JSON.parseObject("{\"success\":true,\"data\":[{\"contentKey\":\"contactQQ\","
                + "\"contentValue\":\"800123456\"}]}", ConfigResult.class));
        // The lobby is launched only after both configurations are in place, so it sees them.
        Activity lobby = Host.launch(G28Activity.class);
        View icon = lobby.findViewById(R.id.v_tips);
        assertTrue(Host.idleUntil(() -> icon.getVisibility() == View.VISIBLE, 5000));

        assertTrue(Shown.drawn(icon));
        icon.performClick();
        Intent open = Host.nextActivity();
        assertEquals(JingcaiWebViewActivity.class.getName(), open.getComponent().getClassName());
        // Worked example: the configured page plus "?userId=" and the logged-in id 120045 gives
        // this string, which the web view must also load unchanged.
        assertEquals("http://127.0.0.1/jingcai.html?userId=120045", open.getStringExtra("key_daka_url"));

        Activity quiz = Host.launch(open).get();
        WebView web = quiz.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/jingcai.html?userId=120045", shadowOf(web).getLastLoadedUrl());
        // the page's loading shows on the bar
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        ProgressBar bar = quiz.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        JingcaiWebViewActivity.JingcaiJavaScriptInterface bridge =
                (JingcaiWebViewActivity.JingcaiJavaScriptInterface) shadowOf(web).getJavascriptInterface("AndroidWebView");
        bridge.toToastShow("竞猜成功");
        assertEquals("竞猜成功", toast());
        bridge.gotoEhange28Dialog();
        // A short idle lets the contact dialog appear before the latest dialog is read.
        Host.idle(100);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact instanceof ContactQqDialog);
        assertEquals("800123456", Shown.text(contact, R.id.tv_qq));
        contact.findViewById(R.id.tv_copy).performClick();
        // The copy button must put the QQ number from the stored configuration in the clipboard's
        // first item.
        assertEquals("800123456", RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());
        bridge.goto28();
        assertEquals(G28Activity.class.getName(), Host.nextActivity().getComponent().getClassName());
        bridge.onBack();
        // isFinishing turns true once finish has been called, which is what onBack must do.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void mailLinkLoadedAsAResource_opensNoApp_aTappedOneDoes() {
        Host.loggedIn();
        ActivityLauncher.openJingcaiWeb(Robolectric.buildActivity(Activity.class).setup().get(), "http://127.0.0.1/jingcai.html");
        WebView web = Host.launch(Host.nextActivity()).get().findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // the page's request for the link: only its address is read
        WebResourceRequest resource = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (request, method, args) -> Uri.parse("mailto:kefu@example.com"));

        client.shouldInterceptRequest(web, resource);
        // The raw shadow call is used because getNextStartedActivity returns null when nothing was
        // started, which is what a resource request must lead to.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Returning true means the web view does not load the link itself; the started intent must
        // carry the mail address as its data.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:kefu@example.com"));
        assertEquals("mailto:kefu@example.com", Host.nextActivity().getDataString());
    }
}
