/*
 * Opens the newcomer task list through ActivityLauncher.jumpByJson with the inner aim
 * task_newuser. The served list has two tasks: one to bind, with status 0, and one ready to claim,
 * with status 2. Tapping the ready row's root sends task/do with its taskId. One test checks that
 * a successful claim reloads the list. The other checks that a refused claim toasts the server's
 * msg.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.text;
import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

/** The newcomer tasks with their button states; a ready reward is claimed and the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class NewTaskActivityTest {
    private StandInServer server;
    private Activity tasks;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        // The ready task's btnContent "领取" is shown as "立即领取", while the status 0 task shows its
        // btnContent as served.
        server.put("task/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"newUserTask\":["
                + "{\"taskId\":1,\"icon\":\"\",\"title\":\"绑定手机号\",\"lingqianNum\":0.3,\"status\":0,\"btnContent\":\"去绑定\"},"
                + "{\"taskId\":2,\"icon\":\"\",\"title\":\"完成首个任务\",\"lingqianNum\":0.5,\"status\":2,\"btnContent\":\"领取\"}]}}");
        ActivityLauncher.jumpByJson(Robolectric.buildActivity(Activity.class).setup().get(),
                "{\"aimType\":\"inner\",\"aim\":\"task_newuser\"}", "");
        tasks = Host.launch(Host.nextActivity()).get();
    }

    private View row(int position) {
        return TabsHost.row(tasks.findViewById(R.id.rv_new), position);
    }

    @Test
    public void readyReward_isClaimedAndTheListReloads() {
        assertEquals("去绑定", text(row(0), R.id.tv_btn));
        assertEquals("完成首个任务", text(row(1), R.id.tv_text));
        // lingqianNum 0.5 is formatted to two decimals with a plus sign and unit, giving "+0.50元".
        assertEquals("+0.50元", text(row(1), R.id.tv_money));
        assertEquals("立即领取", text(row(1), R.id.tv_btn));
        // Counting requests before the tap lets the wait tell a reload apart from the first load:
        // more than loads + 1 requires task/do plus another request.
        int loads = server.requests().size();

        row(1).findViewById(R.id.v_root).performClick();

        assertTrue(Host.idleUntil(() -> server.last("task/get") != null
                && server.requests().size() > loads + 1, 5000));
        assertEquals("2", server.last("task/do").params.get("taskId"));
        assertEquals("领取成功", toast());
    }

    @Test
    public void refusedClaim_toastsTheServersMessage() {
        // A success:false answer, whose msg should reach the user unchanged.
        server.put("task/do", "{\"success\":false,\"code\":500,\"msg\":\"奖励已领取过了\"}");

        row(1).findViewById(R.id.v_root).performClick();

        assertTrue(Host.idleUntil(() -> "奖励已领取过了".equals(toast()), 5000));
    }
}
