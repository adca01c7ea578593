/*
 * Checks the home video bubble in two states. setUp prepares a returning user's session. The first
 * test uses the server's default video info, where the bubble reads ready, and clicks through to
 * the reward dialog. The second replaces the info with a countdown and checks that the click
 * brings a toast and no reward request.
 */
package com.belnelin.cdy.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.dialog.AdVideoDialog;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The home video bubble: ready, watched (the ad stand-in rewards and closes), or still counting down. */
@RunWith(RobolectricTestRunner.class)
public class HomeWatchVideoTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    @Test
    public void readyBubble_watchedVideo_showsTheRewardAndTodaysCount() {
        TabMainFragment home = TabsHost.home();
        // The ready state is recognized by the bubble's text, and the click is made only after it
        // shows.
        assertTrue(Host.idleUntil(() -> "马上看".equals(home.binding.tvAdTime.getText().toString()), 15000));
        assertEquals(View.VISIBLE, home.binding.adView.getVisibility());

        home.binding.adView.performClick();

        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AdVideoDialog, 5000));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("0.3", Shown.text(reward, R.id.tv_price1));
        assertTrue(Shown.drawn(reward.findViewById(R.id.tv_price1)));
        assertNotNull(DialogTexts.find((View) reward.findViewById(R.id.tv_price1).getParent(), "元"));
        // The count sits in tv_num1, while the other count view must stay hidden.
        assertEquals("今日观看2/10次", Shown.text(reward, R.id.tv_num1));
        assertFalse(reward.findViewById(R.id.tv_num).isShown());
    }

    @Test
    public void countingDownBubble_asksToWait() {
        // With time set to 90 the bubble counts down, shown as text containing a colon, which the
        // wait below looks for.
        server.put("user/watchVideo/info", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":"
                + "{\"reward\":0.1,\"time\":90,\"minMoney\":0.05,\"maxMoney\":0.5,\"todayCount\":1,\"count\":10}}");
        TabMainFragment home = TabsHost.home();
        assertTrue(Host.idleUntil(() -> server.last("user/watchVideo/info") != null, 15000));
        Host.idleUntil(() -> home.binding.tvAdTime.getText().toString().contains(":"), 3000);

        home.binding.adView.performClick();

        assertTrue(Shown.toasts().contains("倒计时进行中,请等待"));
        // No reward request may reach the server while the countdown runs.
        assertTrue(server.last("user/watchVideo/reward") == null);
    }
}
