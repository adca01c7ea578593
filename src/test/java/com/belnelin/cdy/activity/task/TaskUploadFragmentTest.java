/*
 * Exercises the quick/screenshot task grid of the earn tab. setUp takes the server from
 * TabsHost.returningUser(); each test replaces the flash/getAllList answer before the page is
 * built. The first test serves two tasks and checks how the second is drawn and that the today
 * strip fills with content-wide cells. It also expects a tap to open the one-step upload detail
 * with adId 202 and the list to have been asked for with type 0. The second test serves an empty
 * array and expects the grid hidden and the nothing view shown.
 */
package com.belnelin.cdy.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The earn tab's quick/screenshot (CPA) grid and its today strip; an empty list shows "nothing". */
@RunWith(RobolectricTestRunner.class)
public class TaskUploadFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    @Test
    public void screenshotTasks_fillTheGrid_andATaskOpensItsDetail() {
        // Task 202 has stepNum 1 and aimType 0, and it is the one tapped below.
        server.put("aid/flash/getAllList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
                + "{\"adId\":201,\"title\":\"快读小说\",\"logo\":\"\",\"dataType\":2,\"aimType\":5,\"stepNum\":3,\"remainderNum\":9,\"incomeAll\":1.2},"
                + "{\"adId\":202,\"title\":\"天天记账\",\"logo\":\"\",\"dataType\":2,\"aimType\":0,\"stepNum\":1,\"remainderNum\":30,\"incomeAll\":0.8}]}");
        View page = TabsHost.earnPage(TaskUploadFragment.class);
        RecyclerView grid = page.findViewById(R.id.rv_list);

        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 2, 15000));
        View second = TabsHost.row(grid, 1);
        assertEquals("天天记账", Shown.text(second, R.id.tv_title));
        // incomeAll 0.8 is shown as "+0.80" with two decimals, and 元 is a separate view beside it.
        assertEquals("+0.80", Shown.text(second, R.id.tv_total));
        assertNotNull(DialogTexts.find((View) second.findViewById(R.id.tv_total).getParent(), "元"));
        // remainderNum 30 becomes "剩余30份".
        assertEquals("剩余30份", Shown.text(second, R.id.tv_left));
        RecyclerView top = page.findViewById(R.id.rv_top);
        // The strip loads independently of the grid, so it gets its own wait.
        assertTrue(Host.idleUntil(() -> top.getAdapter().getItemCount() > 0, 5000));
        // the strip's one cell is as wide as its content, leaving room for the next
        assertTrue(TabsHost.row(top, 0).getWidth() < top.getWidth());
        second.findViewById(R.id.v_root).performClick();
        Intent detail = Host.nextActivity();
        assertEquals(DetailUploadOnestepActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(202, detail.getIntExtra("com.belnelin.cdy.key_data", 0));
        // The grid's request carries type 0, read from the most recent getAllList call.
        assertEquals("0", server.last("aid/flash/getAllList").params.get("type"));
    }

    @Test
    public void noTasks_showsNothingYet() {
        server.put("aid/flash/getAllList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        View page = TabsHost.earnPage(TaskUploadFragment.class);

        // Hiding rv_list marks the empty result; ll_nothing sits inside v_init.
        assertTrue(Host.idleUntil(() -> page.findViewById(R.id.rv_list).getVisibility() == View.GONE, 15000));
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_init).findViewById(R.id.ll_nothing).getVisibility());
    }
}
