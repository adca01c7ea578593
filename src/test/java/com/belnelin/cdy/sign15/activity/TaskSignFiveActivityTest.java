/*
 * Opens the task-based sign screen through ActivityLauncher.openTaskSign with the type string and
 * a day whose id is 103. The finished-task count out of five decides the tv_go label. Below five
 * it asks for more tasks, and at five it offers the sign reward.
 */
package com.belnelin.cdy.sign15.activity;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.sign15.entity.SignHongbaoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Signing by tasks counts the finished tasks out of five; five done offers the sign reward. */
@RunWith(RobolectricTestRunner.class)
public class TaskSignFiveActivityTest {

    private Activity open() {
        Host.setUpDevice();
        Host.logIn();
        SignHongbaoEntity day = new SignHongbaoEntity();
        day.id = 103;
        // Unlike TaskSignActivityTest, this goes through the launcher, and the launched Intent is
        // taken from Host.nextActivity.
        ActivityLauncher.openTaskSign(Robolectric.buildActivity(Activity.class).setup().get(), "补签", day);
        return Host.launch(Host.nextActivity()).get();
    }

    @Test
    public void twoTasksDone_countsAndAsksForMore() {
        StandInServer server = Host.server();
        // Only the recommend list is replaced; the 2/5 count comes from the server's usual
        // taskSign/finish answer.
        server.put("aid/recommendList/new", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        Activity sign = open();

        assertTrue(Host.idleUntil(() -> "2/5".equals(text(sign, R.id.tv_num)), 10000));
        assertEquals("未满足条件，去做任务", text(sign, R.id.tv_go));
        // no task to recommend: the task card, with 打开 and 换一换, stays hidden
        assertTrue(Host.idleUntil(() -> server.last("aid/recommendList/new") != null, 5000));
        assertFalse(sign.findViewById(R.id.ll_open).isShown());
    }

    @Test
    public void fiveTasksDone_offersTheReward() {
        StandInServer server = Host.server();
        // Five finished tasks reach the 5/5 limit.
        server.put("taskSign/finish", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[\"a\",\"b\",\"c\",\"d\",\"e\"]}");
        Activity sign = open();

        assertTrue(Host.idleUntil(() -> "5/5".equals(text(sign, R.id.tv_num)), 10000));
        assertEquals("领取签到奖励", text(sign, R.id.tv_go));
    }
}
