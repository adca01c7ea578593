/*
 * Tests of the star tab hosted alone in a plain FragmentActivity, since no screen of the app holds
 * it. setUp pauses the Choreographer and loads the config JSON from the stubs folder into the
 * application before any test calls show(), because that config carries the bubble layout. The
 * logged-in test reads balances and the dividend line, then taps bubbles to check the claim
 * request and the invite dialog. The logged-out test checks the login prompt and the no-data view.
 */
package com.belnelin.cdy.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.http.result.ConfigResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.StandInServer;

/** The star tab (nothing opens it): balances, today's dividend total, money bubbles to tap. */
@RunWith(RobolectricTestRunner.class)
public class TabStarFragmentTest {
    private StandInServer server;
    /**
     * The fragment's root view, set by show() and null before it.
     */
    private View star;

    @Before
    public void setUp() throws IOException {
        server = Host.server();
        Host.setUpDevice();
        // The bubbles float without end: frames run as the looper's clock moves, not at once.
        ShadowChoreographer.setPaused(true);
        // The config the splash loaded, with the bubble layout.
        String config = new String(Files.readAllBytes(Paths.get("stubs/server/data/config/get.json")), StandardCharsets.UTF_8);
        // Must happen before show(), so the fragment finds the config when it is created.
        YdApplication.getInstance().setConfigResult(JSON.parseObject(config, ConfigResult.class));
    }

    /** Shows the tab in a plain host screen (no screen of the app holds it). */
    private void show() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        TabStarFragment fragment = new TabStarFragment();
        // commitNow adds the fragment synchronously, so getView() on the next line already returns
        // its layout rather than null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        star = fragment.getView();
    }

    private ViewGroup open() {
        show();
        ViewGroup bubbles = star.findViewById(R.id.fra_view);
        // Ready means three children in fra_view and a dividend text ending in 元. The wait's
        // result is not checked, so a test that needs either condition fails at its own
        // assertions.
        Host.idleUntil(() -> bubbles.getChildCount() == 3 && Shown.text(star, R.id.tv_bonus).endsWith("元"), 5000);
        return bubbles;
    }

    @Test
    public void loggedIn_showsBalancesDividendAndBubbles_tappedBubbleIsClaimed() {
        // Logging in before open() makes the fragment's first load take the logged-in path.
        Host.logIn();
        ViewGroup bubbles = open();
        // The money line can fill after the bubbles are added, so it gets its own wait.
        Host.idleUntil(() -> Shown.text(star, R.id.tv_money).startsWith("零钱"), 5000);

        assertEquals("HI~小林", Shown.text(star, R.id.tv_name));
        assertEquals("零钱12.80元", Shown.text(star, R.id.tv_money));
        assertEquals("葫芦豆320个", Shown.text(star, R.id.tv_hld));
        // The total is expected with a thousands separator, 12,885.
        assertEquals("今日系统分红总额12,885元", Shown.text(star, R.id.tv_bonus));
        assertEquals("+0.05元", Shown.text(bubbles.getChildAt(0), R.id.tv_qipao_money));
        assertEquals("+20个", Shown.text(bubbles.getChildAt(1), R.id.tv_qipao_money));

        // The bubbles are laid out on the next frame after they are added.
        assertTrue(Host.idleUntil(() -> Shown.drawn(bubbles.getChildAt(0).findViewById(R.id.img_qipao)), 1000));
        bubbles.getChildAt(0).findViewById(R.id.img_qipao).performClick();
        assertTrue(Host.idleUntil(() -> server.last("bubble/clickBubble") != null, 3000));
        // Tapping child 0 sends bubbleId 1. The third bubble, tapped next, opens a dialog instead.
        assertEquals("1", server.last("bubble/clickBubble").params.get("bubbleId"));

        assertTrue(Shown.drawn(bubbles.getChildAt(2).findViewById(R.id.img_qipao)));
        bubbles.getChildAt(2).findViewById(R.id.img_qipao).performClick();
        // The dialog texts are read right after the click with no wait, so the invite dialog must
        // open synchronously on the tap.
        assertTrue(Shown.dialogTexts().contains("邀请好友可得分红"));
    }

    @Test
    public void loggedOut_asksToLogIn() {
        // Without Host.logIn the fragment shows the logged-out state. Its texts are expected to be
        // set by the time show() returns, so no wait follows.
        show();

        assertEquals("请登录", Shown.text(star, R.id.tv_name));
        assertEquals("零钱-", Shown.text(star, R.id.tv_money));
        assertEquals(View.VISIBLE, star.findViewById(R.id.re_nodata).getVisibility());
    }
}
