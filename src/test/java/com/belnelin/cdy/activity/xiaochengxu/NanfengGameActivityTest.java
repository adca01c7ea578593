/*
 * Tests the H5 game screen and its JavaScript bridge. setUp launches NanfengGameActivity with a
 * game entity of id 2 and 7 under key_data2, and creates a JavaScriptBridge so tests can call
 * callNative as a page would. Answers to the page arrive as javascript: URLs loaded into the
 * WebView, and lastJs reads them. The tests cover the injected bridge script, score submission and
 * high score, ranking (allowed only for games in the application's chongbang list), the ad reply
 * and the close confirmation.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import server.StandInServer;

/** An H5 mini game: each page gets the bridge script; the page's bridge records a score, opens the ranking, plays a video for a revive. */
@RunWith(RobolectricTestRunner.class)
public class NanfengGameActivityTest {
    private StandInServer server;
    private NanfengGameActivity game;
    private NanfengGameActivity.JavaScriptBridge bridge;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        NanfengGaneCommenEntity entity = new NanfengGaneCommenEntity();
        entity.id = 2;
        entity.game = "跳一跳";
        entity.url = "http://127.0.0.1/game/2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NanfengGameActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", entity);
        // 7 is the id the score and video requests are expected to send; the entity's id 2 is the
        // game itself.
        intent.putExtra("com.belnelin.cdy.key_data2", 7);
        game = (NanfengGameActivity) Host.launch(intent).get();
        // An inner-class instance bound to the launched activity, so callNative runs without any
        // page executing.
        bridge = game.new JavaScriptBridge();
    }

    private String lastJs() {
        // The shadow keeps only the last loaded URL. Injected scripts and native answers both
        // arrive this way, so each read shows only the latest one.
        return shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Each loaded page gets the bridge script: gameBridge, whose calls go to the native
     * gameBridge_core.callNative and whose dispatchMessageFromNative takes the native answers. The
     * loader joins the script's lines, so no comment may be left in it.
     */
    @Test
    public void loadedPage_getsTheBridgeScript() {
        WebView web = game.findViewById(R.id.webview);
        // Calling the client's onPageFinished directly triggers the script injection without a
        // real page load.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/game/2");

        String script = lastJs();
        assertTrue(script, script.startsWith("javascript:(function"));
        assertTrue(script, script.contains("window.gameBridge = {"));
        assertTrue(script, script.contains("gameBridge_core.callNative(callbackId, method,"));
        assertTrue(script, script.contains("dispatchMessageFromNative: function (callbackId, argsJson)"));
        assertFalse(script, script.contains("//"));
    }

    @Test
    public void submittedScore_isRecorded_andRankingOpens() {
        // Arguments travel as a JSON array string; the 1350 inside becomes the score param.
        bridge.callNative("cb1", "submitRanking", "[\"1350\"]");
        Host.idleUntil(() -> server.last("nfGame/user/update") != null, 3000);
        Host.idleUntil(() -> "分数已成功记录".equals(Shown.toast()), 3000);

        Map<String, String> sent = server.last("nfGame/user/update").params;
        assertEquals("1350", sent.get("score"));
        assertEquals("7", sent.get("id"));
        assertEquals("分数已成功记录", Shown.toast());

        bridge.callNative("cb2", "getHighScore", "[]");
        Host.idleUntil(() -> lastJs().contains("cb2"), 3000);
        // The escaped quote shows the answer JSON is embedded as a string inside the javascript:
        // call.
        assertTrue(lastJs(), lastJs().contains("highScore\\\":1200"));

        // Ranking opens only when the current game is in the application's chongbang list, so the
        // list is set to hold exactly this entity.
        YdApplication.getInstance().setChongbangList(Collections.singletonList(game.gameEntity));
        bridge.callNative("cb3", "showRanking", "[]");
        assertEquals(NanfengDaBangActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void rankingOfALevelGame_isRefused() {
        NanfengGaneCommenEntity other = new NanfengGaneCommenEntity();
        other.id = 9;
        // A list holding only id 9 leaves this game out of it, which must produce the level-game
        // refusal toast.
        YdApplication.getInstance().setChongbangList(Collections.singletonList(other));

        bridge.callNative("cb1", "showRanking", "[]");

        assertEquals("该游戏为闯关游戏，暂不支持排行榜～", Shown.toast());
    }

    @Test
    public void playAd_reportsTheVideo_andAnswersThePageRewarded() {
        bridge.callNative("cb4", "playAd", "[1]");
        Host.idleUntil(() -> lastJs().contains("cb4"), 3000);

        // The page's callback cb4 receives the string [1000] after the video request has been sent
        // with id 7.
        assertTrue(lastJs(), lastJs().contains("\"cb4\", \"[1000]\""));
        assertEquals("7", server.last("nfGame/add/video").params.get("id"));
    }

    @Test
    public void closeButton_asksThenLeaves() {
        ImageView close = game.findViewById(R.id.img_finish);
        assertTrue(Shown.drawn(close));
        assertEquals(R.drawable.label_exit, shadowOf(close.getDrawable()).getCreatedFromResId());
        // The close button only asks; tapping the dialog's tv_ok is what finishes the activity.
        close.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        assertTrue(game.isFinishing());
    }
}
