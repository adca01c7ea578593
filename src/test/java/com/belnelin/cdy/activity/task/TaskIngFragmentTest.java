/*
 * Covers the in-progress page of the earn tab and the unfinished-task screen it opens, using the
 * server from TabsHost.returningUser(), whose default answers fill both lists. The first test
 * expects a row of view type 44 at the top, with the started tasks after it. That row holds a
 * nested list of two unfinished tasks and a "more" link that opens TaskNotDoneActivity showing the
 * same two. The second test empties both endpoints and expects the empty page, whose button opens
 * TaskDialogActivity; the third sends a doing-list answer without data and expects the 44 row at
 * the end.
 */
package com.belnelin.cdy.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.tasknotdone.TaskNotDoneActivity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The in-progress page (unfinished row first, then the tasks started) and the full unfinished list. */
@RunWith(RobolectricTestRunner.class)
public class TaskIngFragmentTest {
    /**
     * An empty data array, used to empty the doing list.
     */
    private static final String NOTHING = "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}";
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    @Test
    public void startedTasks_followTheUnfinishedRow_whichOpensTheUnfinishedList() {
        View page = TabsHost.earnPage(TaskIngFragment.class);
        RecyclerView rows = page.findViewById(R.id.rv_list);

        // More than one item means the unfinished row plus at least one started task have arrived.
        assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() > 1, 15000));
        assertEquals(44, rows.getAdapter().getItemViewType(0));
        // With rows to show, the empty page's button is not on screen.
        assertFalse(page.findViewById(R.id.tv_go).isShown());
        // The unfinished row holds its own RecyclerView, which binds after the outer row, hence
        // the second wait.
        RecyclerView unfinished = TabsHost.row(rows, 0).findViewById(R.id.rv_data);
        assertTrue(Host.idleUntil(() -> unfinished.getChildCount() == 2, 5000));
        TabsHost.row(rows, 0).findViewById(R.id.ll_task_more).performClick();
        // Host.launch starts the intent the click produced, so the new screen can be inspected.
        Activity notDone = Host.launch(Host.nextActivity()).get();
        assertEquals(TaskNotDoneActivity.class, notDone.getClass());
        RecyclerView list = notDone.findViewById(R.id.rv_data);
        assertTrue(Host.idleUntil(() -> list.getChildCount() == 2, 5000));
        // the row reads "剩余1天" and "0.6元", as the in-progress page's unfinished row does
        View first = TabsHost.row(list, 0);
        // The day count and the prize are separate views from their labels 剩余, 天 and 元, so the
        // numbers are read by id and the labels found by text.
        assertEquals("1", Shown.text(first, R.id.tv_day));
        assertNotNull(DialogTexts.find(first, "剩余"));
        assertNotNull(DialogTexts.find(first, "天"));
        assertEquals("0.6", Shown.text(first, R.id.tv_prize));
        assertNotNull(DialogTexts.find(first, "元"));
    }

    @Test
    public void nothingStarted_showsTheEmptyPageWhoseButtonOpensTheRecommendedTask() {
        server.put("aid/playing/getDoingList", NOTHING);
        // The unfinished endpoint answers with a paged shape, a list plus isLastPage, unlike the
        // bare array of the doing list.
        server.put("aid/playing/getUnDoingAds", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"list\":[],\"isLastPage\":true}}");
        View page = TabsHost.earnPage(TaskIngFragment.class);

        assertTrue(Host.idleUntil(() -> page.findViewById(R.id.view_nothing).getVisibility() == View.VISIBLE, 15000));
        page.findViewById(R.id.tv_go).performClick();
        assertEquals(TaskDialogActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void unfinishedOnly_doingListWithoutData_showsTheUnfinishedRow() {
        // A success answer lacking a data field must still let the unfinished row appear rather
        // than failing the page.
        server.put("aid/playing/getDoingList", "{\"success\":true,\"code\":200,\"msg\":\"成功\"}");
        View page = TabsHost.earnPage(TaskIngFragment.class);
        RecyclerView rows = page.findViewById(R.id.rv_list);

        assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() > 0, 15000));
        // With no started tasks after it, the unfinished row is the last item.
        assertEquals(44, rows.getAdapter().getItemViewType(rows.getAdapter().getItemCount() - 1));
    }
}
