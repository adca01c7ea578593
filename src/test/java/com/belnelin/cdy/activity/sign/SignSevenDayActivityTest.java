/*
 * Opens the seven-day sign-in screen for a logged-in user and checks what it draws from the
 * StandInServer's sign-in and requirement replies. The open helper waits until the screen's
 * signDayData field is filled, so assertions run on loaded data. The first test uses the default
 * replies, where today's task is not done, and checks that the claim is refused without a request;
 * the second overrides the requirement reply with both counts at 1 so the claim goes through.
 */
package com.belnelin.cdy.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.dialog.SignSuccessDialog;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The seven-day sign-in: totals, the 7-day strip, today's video/task requirements, the claim. */
@RunWith(RobolectricTestRunner.class)
public class SignSevenDayActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    private SignSevenDayActivity open() {
        SignSevenDayActivity sign = Host.launch(SignSevenDayActivity.class);
        // The wait's result is not asserted; a timeout shows up later as a failing text check.
        Host.idleUntil(() -> sign.signDayData != null, 5000);
        return sign;
    }


    @Test
    public void openDay_showsTotalsStripAndRequirements_claimWaitsForTheTask() {
        SignSevenDayActivity sign = open();

        assertEquals("累计签到6天 累计获得2.8元", Shown.text(sign, R.id.tv_info));
        assertEquals("2", Shown.text(sign, R.id.tv_num));
        assertNotNull(DialogTexts.find((View) sign.findViewById(R.id.tv_num).getParent(), "天"));
        assertEquals("今天", Shown.text(sign, R.id.tv_date3));
        assertEquals("奖0.5元", Shown.text(sign, R.id.tv_prize3));
        assertEquals("已完成", Shown.text(sign, R.id.tv_video_status));
        assertEquals("0/1次", Shown.text(sign, R.id.tv_task_status));
        // A null last request means the sign endpoint was never called.
        assertNull(server.last("taskSign/sign/new"));

        sign.findViewById(R.id.ll_lingqu).performClick();

        assertEquals("请完成任务后再来领取签到奖励哦～", Shown.toast());
        assertNull(server.last("taskSign/sign/new"));
    }

    @Test
    public void videoAndTaskDone_claimSignsToday() {
        // userVideoCount and userTaskCount of 1 turn the task status to "已完成", which lets the
        // claim proceed.
        server.put("taskSign/demand", "{\"success\":true,\"code\":200,\"msg\":\"成功\","
                + "\"data\":{\"userVideoCount\":1,\"userTaskCount\":1}}");
        SignSevenDayActivity sign = open();
        assertEquals("已完成", Shown.text(sign, R.id.tv_task_status));

        sign.findViewById(R.id.ll_lingqu).performClick();

        // The success dialog follows the sign request's reply, so it is polled for up to 5
        // seconds.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog, 5000));
        assertNotNull(server.last("taskSign/sign/new"));
    }

}
