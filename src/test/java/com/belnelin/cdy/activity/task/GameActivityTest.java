/*
 * Exercises the answer-game web screen. setUp puts an answerUrl into the app config, and
 * GameActivity then loads that URL into its WebView. The tests reach the screen through three
 * doors: the page's JavaScript bridge named "android", the WeChat share result delivered through
 * WXEntryActivity, and the WebView's client. The share test leaves an icon in the image cache
 * before calling the bridge. The revive test delivers WeChat's result between pause and resume, as
 * when WeChat's screen covers the game while sharing.
 */
package com.belnelin.cdy.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.wxapi.WXEntryActivity;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

import server.StandInServer;

/** The answer game asks to share to Moments for a revive; after WeChat's share answer the revive is granted. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private StandInServer server;
    private ActivityController<?> controller;
    private GameActivity game;
    private WebView page;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        // answerUrl is the only config entry; the screen's start URL comes from it.
        YdApplication.getInstance().setConfigResult(JSON.parseObject("{\"success\":true,\"code\":200,\"data\":["
                + "{\"contentKey\":\"answerUrl\",\"contentValue\":\"https://game.example/answer\"}]}", ConfigResult.class));
        controller = Host.launch(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class));
        game = (GameActivity) controller.get();
        page = game.findViewById(R.id.wv_data);
        // startsWith is used so that anything the screen appends to the configured URL still
        // passes.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://game.example/answer"));
    }

    @Test
    public void gameLife_sharesToMomentsWhereWeChatIsMissing() throws IOException {
        server.put("user/recom/getQRCode", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{"
                + "\"shareUrl\":\"https://share.example/s?code=1\",\"iconUrl\":\"https://img.example/icon.png\","
                + "\"title\":\"答题复活\",\"subTitle\":\"帮我复活\",\"shareType\":0}}");
        // the icon a share before left in the image cache
        try (FileOutputStream icon = new FileOutputStream(StorageUtil.getImageCacheDir(game) + "sharev2icon.png")) {
            // Any valid PNG serves as the cached icon; 8x8 keeps it small.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, icon);
        }
        // Taken from the shadow under the name it was registered with, so this is the object the
        // page's script would call.
        GameActivity.HelpJavaScriptInterface bridge =
                (GameActivity.HelpJavaScriptInterface) shadowOf(page).getJavascriptInterface("android");

        // With no WeChat in the test environment, the flow ends in the install-WeChat toast, but
        // only after requesting the share data.
        bridge.gameLife("");

        assertTrue(Host.idleUntil(() -> "请先安装微信".equals(Shown.toast()), 5000));
        // A Moments share is requested with shareFor "1".
        assertEquals("1", server.last("user/recom/getQRCode").params.get("shareFor"));
    }

    @Test
    public void sharedToMoments_grantsTheReviveAndReloads() {
        controller.pause();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        // errCode 0 is WeChat's success code.
        shared.errCode = 0;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(shared);
        // Blanking the page first lets the last check prove the answer page was loaded again after
        // resume, not merely left over from setUp.
        page.loadUrl("about:blank");
        // A short idle lets the delivered result be handled while the activity is still paused.
        Host.idle(100);
        controller.resume();

        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && DialogTexts.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已获得复活机会") != null, 5000));
        assertTrue(server.last("user/share/answerRevive") != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://game.example/answer"));
    }

    @Test
    public void marketLinkLoadedAsAResource_opensNoApp_aFollowedOneDoes() {
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "market://details?id=com.example.quiz");
        // A market link met as a resource request must not start any activity.
        assertNull(shadowOf(game).getNextStartedActivity());

        // When the page navigates to the link, the client consumes it by returning true and starts
        // an activity whose data is that link.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=com.example.quiz"));
        assertEquals("market://details?id=com.example.quiz", shadowOf(game).getNextStartedActivity().getDataString());
    }
}
