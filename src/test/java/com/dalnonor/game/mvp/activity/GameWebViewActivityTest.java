package com.dalnonor.game.mvp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalnonor.game.GameCenterTest;
import com.dalnonor.game.opensdk.FinishShangJinTaskResult;
import com.dalnonor.game.opensdk.PlayTimeRewardInfo;
import com.dalnonor.game.sdk.CoreJsInterface;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.GameTagCodec;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opening a game verifies the player, starts a round on the server and loads the game URL. */
public class GameWebViewActivityTest extends GameCenterTest {
    /**
     * Used both as the game JSON's gameUrl and as the value expected from the web view's last
     * loaded URL.
     */
    static final String URL = "https://games.example.com/101/index.html";

    /** Opens the game from a host screen and returns the player it starts. */
    static GameWebViewActivity open(GameCenterTest test, final FragmentActivity from, String gameJson) throws Exception {
        // openGame only starts an activity; the player does not exist until the captured intent is
        // built below.
        GameWebViewActivity.openGame(from, GameTagCodec.fromJson(gameJson, GameInfo.class));
        final Intent[] started = new Intent[1];
        test.waitForStart(from, started);
        // setup() takes the player through create, start and resume, so its own requests begin
        // here.
        return Robolectric.buildActivity(GameWebViewActivity.class, started[0]).setup().get();
    }

    @Test
    public void theGameUrlLoadsAndAFinishedRoundReachesTheHost() throws Exception {
        FragmentActivity from = Robolectric.setupActivity(FragmentActivity.class);
        final GameWebViewActivity game = open(this, from,
                "{\"gameId\":101,\"gameName\":\"消消乐\",\"gameType\":1,\"gameUrl\":\"" + URL + "\"}");
        // request waits until game/start has arrived; the int gameId 101 from the JSON is sent as
        // the string "101".
        assertEquals("101", request("game/start").params.get("gameId"));
        // The red-bag container turning visible is the sign the test waits for before it reads the
        // loaded URL.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return game.relaRedBag.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(URL, shadowOf((android.webkit.WebView) game.webView.getView()).getLastLoadedUrl());
        assertEquals("open", request("game/action").params.get("action"));
        // 9001 is not in the game JSON passed to open, so this value is not taken from it.
        assertEquals("9001", server.last("game/action").params.get("openGameId"));

        // Stands in for the page: each message carries an action, a callback id and optional data,
        // here a round start and then a score of 120.
        new CoreJsInterface(game).postMessage("startRound", "p0", null);
        new CoreJsInterface(game).postMessage("submitScore", "p1", "{\"score\":120}");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !host.received.isEmpty();
            }
        });
        // The first thing handed to the host is the bounty result, carrying game id 101 and the
        // submitted score 120.
        FinishShangJinTaskResult result = (FinishShangJinTaskResult) host.received.get(0);
        assertEquals(101, result.getGameId());
        assertEquals(120, result.getScore());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得 0.1 元", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, game.getPresenter().getRankingList().size());
    }

    @Test
    public void aGameEventWithPlainTextDataIsPassedBackToThePage() throws Exception {
        final GameWebViewActivity game = open(this, Robolectric.setupActivity(FragmentActivity.class),
                "{\"gameId\":101,\"gameName\":\"消消乐\",\"gameType\":1,\"gameUrl\":\"" + URL + "\"}");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return URL.equals(lastLoaded(game));
            }
        });
        // Plain text data "ok" comes back wrapped in a JSON array under the same callback id p2,
        // as a javascript: URL, which is why lastLoaded is polled.
        new CoreJsInterface(game).postMessage("share", "p2", "ok");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "javascript:bmh.dispatchMessageFromNative('p2', [\"ok\"])".equals(lastLoaded(game));
            }
        });
    }

    private static String lastLoaded(GameWebViewActivity game) {
        return shadowOf((android.webkit.WebView) game.webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void aFullPlayTimeRingIsClaimedForTheHost() throws Exception {
        // currentPlaySeconds 60 equals perPlayRewardSeconds 60, so the ring is full and the
        // red-bag background is expected to show.
        server.put("game/playtime/info", "{\"success\":true,\"data\":{\"enabled\":true,\"currentPlaySeconds\":60,"
                + "\"perPlayRewardSeconds\":60,\"maxTimesPerDay\":5,\"rewardCoins\":100,\"rewardItemWithCount\":\"100金币\"}}");
        final GameWebViewActivity game = open(this, Robolectric.setupActivity(FragmentActivity.class),
                "{\"gameId\":102,\"gameName\":\"跳一跳\",\"gameType\":1,\"gameUrl\":\"" + URL + "\"}");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return game.redbagBg.getVisibility() == View.VISIBLE;
            }
        });
        // A down and an up at the same point (10, 10) make a tap on the red bag.
        game.relaRedBag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        game.relaRedBag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !host.received.isEmpty();
            }
        });
        assertEquals(100, ((PlayTimeRewardInfo) host.received.get(0)).getRewardCoins());
        assertEquals("102", server.last("game/playtime/receive").params.get("gameId"));
        assertEquals("恭喜获得：100金币", ShadowToast.getTextOfLatestToast());
        // After the claim the background is hidden again.
        assertEquals(View.GONE, game.redbagBg.getVisibility());
    }
}
