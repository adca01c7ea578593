/*
 * Drives the game-task page of the earn tab through Robolectric against the server from
 * TabsHost.returningUser(), which setUp keeps so a test can override one endpoint before the page
 * is built. The first test waits for the task adapter to fill. It then reads the category chips,
 * the header of the first task and the top strip, and expects a tap on the first row to open the
 * detail screen with that task's adId. The second test makes the task-list endpoint refuse and
 * expects the error view instead of the chips.
 */
package com.belnelin.cdy.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.task.adapter.TaskCateAdapter;
import com.belnelin.cdy.task.adapter.TaskCplAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The earn tab's game (CPL) page: category chips, tasks under section headers, the in-progress strip. */
@RunWith(RobolectricTestRunner.class)
public class TaskCplFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    @Test
    public void gameTasks_fillUnderTheirCategories_andOpenTheirDetail() {
        View page = TabsHost.earnPage(TaskCplFragment.class);
        RecyclerView tasks = page.findViewById(R.id.rv_list);
        TaskCplAdapter adapter = (TaskCplAdapter) tasks.getAdapter();

        // The list loads asynchronously, so the test polls for up to 15 seconds before reading
        // item 0, whose typeName is the section it sits under.
        assertTrue(Host.idleUntil(() -> adapter.getItemCount() > 0, 15000));
        TaskEntity first = adapter.getItem(0);
        assertEquals("热门推荐", first.typeName);
        assertEquals("更多", lastChip(page));
        RecyclerView top = page.findViewById(R.id.rv_top);
        // The strip fills on its own schedule, separate from the main list, so it gets its own
        // shorter wait for exactly one cell.
        assertTrue(Host.idleUntil(() -> top.getAdapter().getItemCount() == 1, 5000));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_top).getVisibility());
        // the strip's one cell is as wide as its content, leaving room for the next
        assertTrue(TabsHost.row(top, 0).getWidth() < top.getWidth());
        TabsHost.row(tasks, 0).findViewById(R.id.v_root).performClick();
        Intent detail = Host.nextActivity();
        assertEquals(DetailCplActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped item's adId as an int under key_data; 0 is only the
        // default for a missing extra.
        assertEquals(first.adId, detail.getIntExtra("com.belnelin.cdy.key_data", 0));
    }

    @Test
    public void refusedTaskList_showsTheErrorState() {
        // The override must come before earnPage, because the page asks for the list as soon as it
        // is built.
        server.put("aid/cpl/get", "{\"success\":false,\"code\":500,\"msg\":\"系统繁忙\"}");
        View page = TabsHost.earnPage(TaskCplFragment.class);

        // Hidden category chips mark the failed load; the error layout lives inside v_init.
        assertTrue(Host.idleUntil(() -> page.findViewById(R.id.rv_cate).getVisibility() == View.GONE, 15000));
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_init).findViewById(R.id.ll_err).getVisibility());
    }

    private static String lastChip(View page) {
        RecyclerView chips = page.findViewById(R.id.rv_cate);
        TaskCateAdapter cate = (TaskCateAdapter) chips.getAdapter();
        // The chip is read from the adapter rather than the screen, so the last entry is found
        // even if it is scrolled out of view.
        return cate.getItems().get(cate.getItemCount() - 1).typeName;
    }
}
