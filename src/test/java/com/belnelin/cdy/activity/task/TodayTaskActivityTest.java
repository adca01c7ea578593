/*
 * Tests the day's task screen reached through ActivityLauncher.openTodayTask, with the task list
 * and config served by the logged-in server and the same config installed in the application. The
 * open helper stores today's date and a lottery count in preferences, launches the screen and
 * waits for the bottom reward text, so each check runs on a loaded screen. One test keeps the
 * day's task undone: the extra reward is refused, and backing out offers feedback that refuses the
 * task type. The other marks the task done after all three lotteries and expects the claim to show
 * a reward breakdown.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.text;
import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.jaltetix.comm_dealer.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The day's task list, its lottery counter, the extra reward and the "not suitable" feedback. */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskActivityTest {
    /**
     * Task 301 has status 1 and incomeAll 2.5, and task 302 has status 0; the 2.5 reappears in the
     * finish dialog.
     */
    private static final String TASKS = "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
            + "{\"adId\":301,\"type\":2,\"title\":\"星际争霸\",\"aimType\":0,\"status\":1,\"incomeAll\":2.5},"
            + "{\"adId\":302,\"type\":2,\"title\":\"三国志\",\"aimType\":0,\"status\":0,\"incomeAll\":1.5}]}";
    /**
     * todayTask_reward_2 gives the extra reward of 0.6, and todayTask_lotteryTime sets the lottery
     * target to 3.
     */
    private static final String CONFIG = "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
            + "{\"contentKey\":\"todayTask_reward_2\",\"contentValue\":\"0.6\"},"
            + "{\"contentKey\":\"todayTask_lotteryTime\",\"contentValue\":\"3\"}]}";

    private StandInServer server;
    private Activity today;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        server.put("task/getTodayTaskOneForJune", TASKS);
        server.put("config/get", CONFIG);
        // The config is both served and set in the application, so the screen finds it whether it
        // reads the held result or fetches it.
        YdApplication.getInstance().setConfigResult(JSON.parseObject(CONFIG, ConfigResult.class));
    }

    private void open(int lotteries) {
        // The count is written next to today's date, so both describe the current day.
        YdApplication.getInstance().putString2("sp_today_task_time", DateUtil.formatDate(System.currentTimeMillis()));
        YdApplication.getInstance().putInt2("sp_today_task_num", lotteries);
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openTodayTask(opener, 0);
        today = Host.launch(Host.nextActivity()).get();
        // Bottom text starting with 再领取 marks the end of loading.
        assertTrue(Host.idleUntil(() -> text(today, R.id.tv_bottom_price).startsWith("再领取"), 10000));
    }

    @Test
    public void undoneTask_listsTasksAndRefusesTheExtraReward() {
        open(1);

        RecyclerView tasks = today.findViewById(R.id.rv_data);
        // Two tasks yield three rows, and the third row's price stays hidden.
        assertEquals(3, tasks.getAdapter().getItemCount());
        assertFalse(TabsHost.row(tasks, 2).findViewById(R.id.tv_right_price).isShown());
        assertFalse(today.findViewById(R.id.tv_daily).isShown());
        // The counter pairs the stored count 1 with the target 3.
        assertEquals("1/3", text(today, R.id.tv_num_right));
        assertNotNull(DialogTexts.find(today.findViewById(R.id.ll_jiang), "去抽奖"));
        assertEquals("再领取额外奖励0.6元", text(today, R.id.tv_bottom_price));
        today.findViewById(R.id.ll_bottom).performClick();
        // With the default getTodayTaskHaveDone answer, a tap on the bottom only shows this toast.
        assertEquals("你还未完成今日指定的任务哦～", toast());

        // Backing out shows a dialog instead of leaving, and its feedback button sends the
        // refusal.
        today.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_fankui).performClick();
        assertTrue(Host.idleUntil(() -> toast().startsWith("已反馈！"), 5000));
        // The refusal carries type "2", the same as both tasks' type.
        assertEquals("2", server.last("task/refuseTodayTaskType").params.get("type"));
    }

    @Test
    public void doneTaskAfterLotteries_claimsTheExtraReward() {
        server.put("task/getTodayTaskHaveDone", "{\"success\":true,\"code\":200,\"msg\":\"成功\","
                + "\"data\":{\"done\":true,\"getReward\":false}}");
        // Three lotteries meet the target of 3, and done is true with getReward false, so the
        // claim goes through.
        open(3);

        today.findViewById(R.id.ll_bottom).performClick();

        assertTrue(Host.idleUntil(() -> "已领取".equals(text(today, R.id.tv_bottom_price)), 5000));
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_zong_prize) != null, 5000));
        Dialog finish = ShadowDialog.getLatestDialog();
        assertEquals("0.60", text(finish, R.id.tv_reward_prize));
        assertEquals("2.50", text(finish, R.id.tv_task_prize));
        // The total adds the extra reward to the done task's income: 0.60 + 2.50 = 3.10, each
        // shown with two decimals.
        assertEquals("3.10", text(finish, R.id.tv_zong_prize));
        assertNotNull(DialogTexts.find((View) finish.findViewById(R.id.tv_zong_prize).getParent(), "元"));
    }
}
