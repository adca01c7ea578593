/*
 * Drives the reward screen for timed cmgame play. setUp logs in, launches AdActivity and waits
 * until the screen has requested user/playGame/info, so the game grid is filled before a test taps
 * a tile. Each test passes a tile to NanfengDetailActivityTest.play, which advances the clock by
 * the given seconds. The test then checks either the reward dialog's amount and daily count, or
 * the refusal toast with no reward request sent.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.dialog.AdMiniProgramDialog;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Play a cmgame game for 2 minutes for a reward. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private StandInServer server;
    private ViewGroup games;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        AdActivity screen = Host.launch(AdActivity.class);
        games = screen.findViewById(R.id.gameView);
        Host.idleUntil(() -> server.last("user/playGame/info") != null, 3000);
        // The extra 300 ms after the info request is recorded gives its response time to be
        // applied before a test reads the grid's children.
        Host.idle(300);
    }

    @Test
    public void twoMinutesPlayed_showsTheRewardAndTodaysCount() {
        // 130 seconds is past the two-minute mark, so this play counts, unlike the 50 seconds in
        // shortPlay.
        NanfengDetailActivityTest.play(games.getChildAt(0), 130);

        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AdMiniProgramDialog, 5000));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("0.1", Shown.text(reward, R.id.tv_price));
        assertNotNull(DialogTexts.find((View) reward.findViewById(R.id.tv_price).getParent(), "元"));
        assertEquals("今日试玩2/5次", Shown.text(reward, R.id.tv_num1));
        // Under today's limit: the at-limit panel's count does not repeat it.
        assertFalse(reward.findViewById(R.id.tv_num2).isShown());
    }

    @Test
    public void shortPlay_isNotRewarded() {
        NanfengDetailActivityTest.play(games.getChildAt(1), 50);

        // A short play ends on this screen: the toast quotes the seconds actually played, and no
        // reward request reaches the server.
        assertEquals("未完成，实际有效时长50秒，挂机不参与计时哦～", Shown.toast());
        assertNull(server.last("user/playGame/reward"));
    }
}
