/*
 * Checks the ranking screen for one game. open passes game id 2 and 0 under key_data2, then waits
 * until the activity's rankList holds parsed players. The first test reads today's prizes, top
 * names, countdown suffix and list sizes. It then taps yesterday and expects a day -1 request,
 * with the yesterday list replacing today's list and the countdown. The second test replaces the
 * sort response with empty reward and sort arrays, and expects placeholder names and view type 25
 * at today's first position.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** One game's ranking: top-3 prizes and players, the countdown, today's and yesterday's lists. */
@RunWith(RobolectricTestRunner.class)
public class NanfengDaBangActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    private NanfengDaBangActivity open() {
        NanfengGaneCommenEntity game = new NanfengGaneCommenEntity();
        game.id = 2;
        game.game = "跳一跳";
        game.icon = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NanfengDaBangActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", game);
        // The first sort request sent after launch is expected to carry day 0.
        intent.putExtra("com.belnelin.cdy.key_data2", 0);
        NanfengDaBangActivity rank = (NanfengDaBangActivity) Host.launch(intent).get();
        // Tests read views only after rankList has been filled from the sort response.
        Host.idleUntil(() -> !rank.rankList.isEmpty(), 5000);
        return rank;
    }


    @Test
    public void today_showsPrizesPlayersCountdown_yesterdaySwitchesList() {
        NanfengDaBangActivity rank = open();

        assertEquals("0", server.last("nfGame/game/sort").params.get("day"));
        assertEquals("+5.0元", Shown.text(rank, R.id.tv_prize1));
        assertEquals("+1.0元", Shown.text(rank, R.id.tv_prize3));
        assertEquals("小红", Shown.text(rank, R.id.tv_name1));
        assertEquals("阿芳", Shown.text(rank, R.id.tv_name3));
        // Only the suffix is fixed; the time in front of it depends on the clock.
        assertTrue(Shown.text(rank, R.id.tv_time), Shown.text(rank, R.id.tv_time).endsWith("后今日冲榜结束"));
        assertEquals(1, ((RecyclerView) rank.findViewById(R.id.rv_data)).getAdapter().getItemCount());
        RecyclerView today = rank.findViewById(R.id.rv_data1);
        assertEquals(4, today.getAdapter().getItemCount());
        assertEquals(24, today.getAdapter().getItemViewType(0));

        rank.findViewById(R.id.tv_yesterday_pai).performClick();
        // There are two waits: first for the day -1 request, then for the yesterday adapter to
        // hold its four rows.
        Host.idleUntil(() -> "-1".equals(server.last("nfGame/game/sort").params.get("day")), 3000);
        Host.idleUntil(() -> ((RecyclerView) rank.findViewById(R.id.rv_data2)).getAdapter().getItemCount() == 4, 3000);
        assertEquals(View.GONE, today.getVisibility());
        assertEquals(View.GONE, rank.findViewById(R.id.tv_time).getVisibility());
        assertEquals(4, ((RecyclerView) rank.findViewById(R.id.rv_data2)).getAdapter().getItemCount());
    }

    @Test
    public void nobodyRanked_showsOpenPlaces() {
        // Both arrays are empty, so none of the places has a prize or a player to show.
        server.put("nfGame/game/sort", "{\"success\":true,\"code\":200,\"msg\":\"成功\","
                + "\"data\":{\"endTime\":60000,\"reward\":[],\"sort\":[]}}");
        NanfengDaBangActivity rank = open();

        assertEquals("虚位以待", Shown.text(rank, R.id.tv_name1));
        assertEquals("虚位以待", Shown.text(rank, R.id.tv_name3));
        assertEquals(25, ((RecyclerView) rank.findViewById(R.id.rv_data1)).getAdapter().getItemViewType(0));
    }
}
