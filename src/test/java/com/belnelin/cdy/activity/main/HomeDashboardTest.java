/*
 * Checks the home tab fragment's dashboard through its view binding. setUp prepares a returning
 * user's session and keeps the server. Each test opens the home fragment through TabsHost.home,
 * first replacing a reply when it needs to. The first test checks the featured-task carousel's
 * layout and three entry clicks, and the second checks the income fields when the server refuses.
 */
package com.belnelin.cdy.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.activity.account.CashActivity;
import com.belnelin.cdy.activity.cardticket.CardTicketActivity;
import com.belnelin.cdy.activity.task.TaskDialogActivity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The home dashboard's featured-task carousel, its entries, and income when the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    @Test
    public void featuredTasks_fillTheCarouselWithOneDotPerPage_andEntriesOpenTheirScreens() {
        TabMainFragment home = TabsHost.home();

        RecyclerView strip = home.binding.rvTask;
        // Four tasks fill the adapter while only two cells are laid out at once, which is one
        // page; with two tasks a page, four tasks give the two dots checked next.
        assertTrue(Host.idleUntil(() -> strip.getAdapter().getItemCount() == 4 && strip.getChildCount() == 2, 15000));
        assertEquals(2, home.binding.llBannerTips.getChildCount());
        // One page: one row of two cells side by side, each half the strip's width, with its task shown.
        for (int i = 0; i < 2; i++) {
            View cell = strip.getChildAt(i);
            assertTrue(Shown.drawn(cell));
            // Integer division: for a strip 1080 wide each cell is 540 and the second starts at
            // 540; the left check uses the same expression, so odd widths round the same way.
            assertEquals(strip.getWidth() / 2, cell.getWidth());
            assertEquals(strip.getHeight(), cell.getHeight());
            assertEquals(i * strip.getWidth() / 2, cell.getLeft());
        }
        home.binding.llTodayIncome.performClick();
        assertEquals(CashActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        home.binding.flClickMe.performClick();
        assertEquals(TaskDialogActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        home.binding.llCard.performClick();
        assertEquals(CardTicketActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void incomeRefused_showsZeroIncome() {
        // A refused reply with success false and no data; the income fields must fall back to 0.
        server.put("account/TodayAndAll", "{\"success\":false,\"code\":500,\"msg\":\"系统繁忙\"}");
        TabMainFragment home = TabsHost.home();

        assertTrue(Host.idleUntil(() -> server.last("account/TodayAndAll") != null, 15000));
        // This wait only gives the refused reply time to be applied; both fields are asserted
        // after it.
        Host.idleUntil(() -> "0".equals(home.binding.dtvAllIncome.getText().toString()), 3000);
        assertEquals("0", home.binding.dtvTodayIncome.getText().toString());
        assertEquals("0", home.binding.dtvAllIncome.getText().toString());
    }
}
