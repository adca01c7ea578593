/*
 * Checks the home rankings and feeds through the adapters and binding of the home fragment opened
 * by TabsHost.home. Items are read from the adapters' getItems lists, while drawn rows are reached
 * through TabsHost.row, so the tests wait on both the data and the layout. A tap on a ranking row
 * is traced to its detail request on the server, whose recorded params show which user was asked
 * for.
 */
package com.belnelin.cdy.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.home.AllLookAdapter;
import com.belnelin.cdy.adapter.home.HomeBangAdapter;
import com.belnelin.cdy.cpl.activity.CplGameActivity;
import com.belnelin.cdy.entity.home.HomeBangEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The home rankings (rows drawn, first expanded with its detail, a tapped row expands), the feeds, and a refused ranking. */
@RunWith(RobolectricTestRunner.class)
public class HomeLeaderboardsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    @Test
    public void todayRanking_expandsItsFirstEarner_andFeedsFill() {
        TabMainFragment home = TabsHost.home();
        HomeBangAdapter today = (HomeBangAdapter) home.binding.rvToday.getAdapter();

        // The first item must already have isZhankai set when the data arrives, before any tap.
        assertTrue(Host.idleUntil(() -> today.getItemCount() == 3 && today.getItems().get(0).isZhankai, 15000));
        HomeBangEntity first = today.getItems().get(0);
        assertEquals("阿木", first.userName);
        // Its list of two is what the first row draws as detail rows below.
        assertEquals(2, first.list.size());
        // the rows and the first one's detail rows are drawn
        RecyclerView firstDetail = TabsHost.row(home.binding.rvToday, 0).findViewById(R.id.rv_zhedie);
        // Three rows for the three items, and two detail rows for the first item's list of two.
        assertTrue(Host.idleUntil(() -> home.binding.rvToday.getChildCount() == 3 && firstDetail.getChildCount() == 2, 5000));
        assertEquals("天天消消乐", Shown.text(firstDetail.getChildAt(0), R.id.tv_task_title));
        // the first three rank by medal, not by number
        assertTrue(TabsHost.row(home.binding.rvToday, 0).findViewById(R.id.img_pos).isShown());
        assertFalse(TabsHost.row(home.binding.rvToday, 0).findViewById(R.id.tv_pos).isShown());

        // a tap on the second row expands it and loads its earner's detail
        TabsHost.row(home.binding.rvToday, 1).performClick();
        // The request's tUserId must be 100872, the second row's earner, showing that the tap
        // asked for that row's detail and not the first's.
        assertTrue(Host.idleUntil(() -> server.last("account/top/detail") != null
                && "100872".equals(server.last("account/top/detail").params.get("tUserId")), 5000));
        assertTrue(Host.idleUntil(() -> {
            // The row is fetched inside the condition on each check, so the view read is whichever
            // one is at position 1 at that moment.
            RecyclerView secondDetail = TabsHost.row(home.binding.rvToday, 1).findViewById(R.id.rv_zhedie);
            return secondDetail.isShown() && secondDetail.getChildCount() == 2;
        }, 5000));
        assertTrue(Host.idleUntil(() -> home.binding.rvAllLook.getAdapter().getItemCount() >= 3
                && home.binding.rvDafuwen.getAdapter().getItemCount() > 0
                && home.binding.rvInvite.getAdapter().getItemCount() > 0, 5000));
        home.binding.reDafuwen.performClick();
        assertEquals(CplGameActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void crowdFeed_nextRowIsAnEarnerNotYetShown() {
        TabMainFragment home = TabsHost.home();
        AllLookAdapter feed = (AllLookAdapter) home.binding.rvAllLook.getAdapter();

        assertTrue(Host.idleUntil(() -> feed.getItemCount() == 4, 15000));
        assertEquals("小红", feed.getItems().get(0).userName);
        // Four distinct names across four rows: no earner appears twice in the feed.
        assertEquals(4, feed.getItems().stream().map(row -> row.userName).distinct().count());
    }

    @Test
    public void rankingRefused_toastsTheServersMessage() {
        server.put("account/top", "{\"success\":false,\"code\":500,\"msg\":\"榜单统计中\"}");
        TabMainFragment home = TabsHost.home();

        // The toast carries the server's msg text, and the ranking stays at zero items.
        assertTrue(Host.idleUntil(() -> Shown.toasts().contains("榜单统计中"), 15000));
        assertEquals(0, home.binding.rvToday.getAdapter().getItemCount());
    }
}
