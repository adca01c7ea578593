package com.belnelin.cdy.cpl.activity;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The 大富翁 event shows its period, the top prizes and this period's ranking, whose rows fold out their games; the rule page its prize. */
@RunWith(RobolectricTestRunner.class)
public class CplGameActivityTest {
    private Activity opener;
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        opener = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void event_showsPeriodTopAndRanking() {
        ActivityLauncher.jumpByJson(opener, "{\"aim\":\"cpl_game_activity\",\"aimType\":\"inner\"}", "");
        Activity game = Host.launch(Host.nextActivity()).get();

        assertTrue(Host.idleUntil(() -> "第12期大富翁".equals(text(game, R.id.tv_qi)), 5000));
        assertEquals("12月14日-12月20日", text(game, R.id.tv_time));
        Host.idleUntil(() -> "+100".equals(text(game, R.id.tv_prize1)), 5000);
        assertEquals("TOP20", text(game, R.id.tv_top_bang));
        assertEquals("+100", text(game, R.id.tv_prize1));
        assertFalse(game.findViewById(R.id.tv_prize4).isShown()); // three places, no fourth row
        RecyclerView today = game.findViewById(R.id.rv_today);
        assertTrue(Host.idleUntil(() -> today.getChildCount() == today.getAdapter().getItemCount()
                && today.getChildCount() >= 3, 5000));
        // the first earner's games are drawn; a tap on the second earner folds out theirs
        RecyclerView firstGames = TabsHost.row(today, 1).findViewById(R.id.rv_zhedie);
        assertTrue(Host.idleUntil(() -> firstGames.getChildCount() == 2, 5000));
        TabsHost.row(today, 2).performClick();
        assertTrue(Host.idleUntil(() -> server.last("dfw/reward/ranking/detail") != null
                && "100872".equals(server.last("dfw/reward/ranking/detail").params.get("tUserId")), 5000));
        assertTrue(Host.idleUntil(() -> {
            RecyclerView secondGames = TabsHost.row(today, 2).findViewById(R.id.rv_zhedie);
            return secondGames.isShown() && secondGames.getChildCount() == 2;
        }, 5000));

        // the period tabs show their words and take a tap: the last period asks for period -1
        assertEquals("本期排行", text(game, R.id.tv_this));
        assertEquals("上期排行", text(game, R.id.tv_shang));
        View lastPeriod = game.findViewById(R.id.tv_shang);
        assertTrue(lastPeriod.getWidth() > 0);
        lastPeriod.performClick();
        assertTrue(Host.idleUntil(() -> "-1".equals(server.last("dfw/reward/ranking").params.get("period")), 5000));
        assertEquals(View.VISIBLE, game.findViewById(R.id.rv_torrow).getVisibility());

        // the rules name the first place's prize this ranking stored
        ActivityLauncher.jumpByJson(game, "{\"aim\":\"cpl_game_activity_rule\",\"aimType\":\"inner\"}", "");
        Activity rule = Host.launch(Host.nextActivity()).get();
        assertTrue(text(rule, R.id.tv4).contains("最高5800元的现金奖励"));
    }

    @Test
    public void lastPeriodWithoutRanking_hidesMore() {
        ActivityLauncher.jumpByJson(opener, "{\"aim\":\"cpl_game_activity\",\"aimType\":\"inner\"}", "");
        Activity game = Host.launch(Host.nextActivity()).get();
        assertTrue(Host.idleUntil(() -> game.findViewById(R.id.ll_more).isShown(), 5000));

        // the last period has no ranking yet: the server sends the user's row alone
        server.put("dfw/reward/ranking", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"userRanking\":"
                + "{\"nickName\":\"小林\",\"icon\":\"\",\"reward\":0,\"cplReward\":0,\"sort\":\"未上榜\",\"userId\":120045}}}");
        game.findViewById(R.id.tv_shang).performClick();
        assertTrue(Host.idleUntil(() -> "-1".equals(server.last("dfw/reward/ranking").params.get("period")), 5000));
        assertTrue(Host.idleUntil(() -> !game.findViewById(R.id.ll_more).isShown(), 5000));
        assertFalse(game.isFinishing());
    }
}
