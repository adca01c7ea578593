/*
 * Covers the mini-game hub, NanfengDetailActivity, and provides the card and play helpers the
 * other game tests share. open launches the hub and waits for its top list and four pie entries.
 * The first test checks the daily count, the top-game cards, the update row and the rank-prize
 * dialog, and that a top card opens the ranking for game 2. The play-time test plays a card too
 * briefly and then long enough, expecting a refusal toast and then a time/receive request carrying
 * the seconds played. The last test replaces the list and record responses to check the layout
 * with no recent games and a finished day.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.dialog.NanfengFinishDialog;
import com.belnelin.cdy.activity.dialog.NanfengPrizeDialog;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.cmcm.cmgame.activity.H5GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;

import server.StandInServer;

/** The mini-game hub: today's play-time count, top-4 cards, update banner, rank prizes, play-time reward. */
@RunWith(RobolectricTestRunner.class)
public class NanfengDetailActivityTest {
    private StandInServer server;
    private NanfengDetailActivity hub;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    private void open() {
        hub = Host.launch(NanfengDetailActivity.class);
        // A set topList and exactly four pie entries show that the list response has been applied;
        // card texts are read only after this.
        Host.idleUntil(() -> hub.topList != null && hub.pieData.size() == 4, 10000);
    }


    @Test
    public void hub_showsCountTopGamesUpdateAndRankPrizes() {
        open();
        // The asserts below need all three of these, so a single wait covers them together.
        Host.idleUntil(() -> "今日1/5次".equals(Shown.text(hub, R.id.tv_count))
                && hub.findViewById(R.id.ll_update).getVisibility() == View.VISIBLE
                && ShadowDialog.getLatestDialog() instanceof NanfengFinishDialog, 5000);

        assertEquals("今日1/5次", Shown.text(hub, R.id.tv_count));
        assertEquals("开心消消乐", Shown.text(hub, R.id.tv_name1));
        assertEquals("16%的人在玩", Shown.text(hub, R.id.tv_wan4));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_update).getVisibility());
        Dialog prizes = ShadowDialog.getLatestDialog();
        assertTrue(prizes instanceof NanfengFinishDialog);
        assertEquals("领取0.5元", Shown.text(prizes, R.id.tv_ok));

        // Tapping ll_flex2 must start the ranking screen with a serialized game entity whose id is
        // 2.
        hub.findViewById(R.id.ll_flex2).performClick();
        Intent rank = Host.nextActivity();
        assertEquals(NanfengDaBangActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(2, ((NanfengGaneCommenEntity) rank.getSerializableExtra("com.belnelin.cdy.key_data")).id);
    }

    @Test
    public void playTime_shortIsRefused_fullIsRewarded() {
        open();
        // The dialog shown on open is dismissed before any card is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView times = hub.findViewById(R.id.rv_data3);
        // the endless strip draws several cards side by side
        assertTrue(Host.idleUntil(() -> times.getChildCount() > 2, 2000));

        // 30 seconds falls short, so only a toast quoting those 30 seconds appears.
        play(card(times), 30);
        assertEquals("未完成，实际有效时长30秒，挂机不参与计时哦～", Shown.toast());

        play(card(times), 130);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NanfengPrizeDialog, 5000);
        Map<String, String> sent = server.last("nfGame/time/receive").params;
        // The playTime sent is the exact number of seconds the clock was advanced by, not rounded
        // to minutes.
        assertEquals("130", sent.get("playTime"));
        assertEquals("2", sent.get("gameId"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static View card(RecyclerView games) {
        // Takes the first drawn child, so the tapped game is whichever row is laid out first.
        return games.getChildAt(0).findViewById(R.id.v_root);
    }

    /** Taps a game's view, plays the cmgame game it starts for seconds, and closes it. */
    static void play(View tap, int seconds) {
        tap.performClick();
        Intent game = Host.nextActivity();
        assertEquals(H5GameActivity.class.getName(), game.getComponent().getClassName());
        // setup brings the game activity up to resumed. The clock advance between that and pause
        // is the play time the calling screen later reports in its toast or request.
        ActivityController<H5GameActivity> played = Robolectric.buildActivity(H5GameActivity.class, game).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        played.pause().stop().destroy();
        // Idling after destroy lets the calling screen's toast or reward request happen before the
        // caller asserts.
        Host.idle(300);
    }

    @Test
    public void noRecentGames_hidesThatRow_andAFullDayReadsFinished() {
        // The list now has no recent games and exactly one top game.
        server.put("nfGame/list", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"recent\":[],"
                + "\"top\":[{\"id\":9,\"game\":\"数独\",\"description\":\"100%的人在玩\",\"icon\":\"\"}]}}");
        // With count equal to times, the count line must read 今日已完成 instead of a ratio such as
        // 今日1/5次.
        server.put("nfGame/time/record", "{\"success\":true,\"code\":200,\"msg\":\"成功\","
                + "\"data\":{\"times\":5,\"count\":5,\"playTime\":120}}");
        open();
        Host.idleUntil(() -> "今日已完成".equals(Shown.text(hub, R.id.tv_count)), 5000);

        assertEquals(View.GONE, hub.findViewById(R.id.ll_top_rv).getVisibility());
        assertFalse(hub.findViewById(R.id.rv_data1).isShown());
        assertFalse(hub.findViewById(R.id.img2).isShown()); // one top game: no second slot
        assertEquals("今日已完成", Shown.text(hub, R.id.tv_count));
    }
}
