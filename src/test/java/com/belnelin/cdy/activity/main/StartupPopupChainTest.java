/*
 * Checks the popups the tab screen raises after start, each triggered by replacing one server
 * reply before TabsHost.tabs builds the screen. Red packets open an activity, caught as the next
 * started intent and launched by hand; the audit notice and the reminder are dialogs found through
 * ShadowDialog.getLatestDialog. TWO_PACKETS, the shared reply of two unopened packets, serves both
 * as a server reply and, parsed, as the extra the packet dialog reads.
 */
package com.belnelin.cdy.activity.main;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.dialog.TaskPassDialog;
import com.belnelin.cdy.activity.my.DialogHongbaoActivity;
import com.belnelin.cdy.activity.task.MyTaskRecordActivity;
import com.belnelin.cdy.activity.task.TodayTaskActivity;
import com.belnelin.cdy.dialog.ConfirmDialog;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The tab screen's popup chain: unopened dividend red packets, the screenshot-audit notice, then the today-task reminder. */
@RunWith(RobolectricTestRunner.class)
public class StartupPopupChainTest {
    /**
     * The count of 2 matches the two entries and is what the dialog shows as "+2" and in its tips
     * sentence.
     */
    private static final String TWO_PACKETS = "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"count\":2,\"data\":["
            + "{\"hongbaoId\":1,\"fromUserNickName\":\"阿明\",\"fromUserFaceUrl\":\"\"},"
            + "{\"hongbaoId\":2,\"fromUserNickName\":\"小红\",\"fromUserFaceUrl\":\"\"}]}";
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
    }

    @Test
    public void unopenedRedPackets_openTheDividendDialogWithSendersAndMoney() {
        server.put("user/hongbao/noOpen/get", TWO_PACKETS);
        // openAll's 0.36 is the amount tv_money must show once the packets are taken.
        server.put("user/hongbao/openAll", "{\"success\":true,\"code\":200,\"msg\":\"领取成功\",\"data\":{\"lingqian\":0.36}}");
        TabsHost.tabs();

        Intent next = Host.nextActivity();
        assertEquals(DialogHongbaoActivity.class.getName(), next.getComponent().getClassName());
        Activity dialog = Host.launch(next).get();
        TextView tips = dialog.findViewById(R.id.tv_tips);
        // The tips stay empty when openAll is refused, as the next test shows, so the wait is for
        // non-empty text.
        assertTrue(Host.idleUntil(() -> tips.getText().length() > 0, 5000));
        assertEquals("有2人给予你分红奖励！", tips.getText().toString());
        assertEquals("+2", text(dialog, R.id.tv_count));
        assertEquals("0.36", text(dialog, R.id.tv_money));
    }

    @Test
    public void redPacketsAlreadyTaken_toastTheServersMessage() {
        server.put("user/hongbao/openAll", "{\"success\":false,\"code\":500,\"msg\":\"红包已领完\"}");
        Intent intent = new Intent(YdApplication.getInstance(), DialogHongbaoActivity.class);
        // The packet list is parsed from the same JSON and passed directly, skipping the tab
        // screen, so only openAll's refusal is exercised.
        intent.putExtra("com.belnelin.cdy.key_data",
                com.alibaba.fastjson.JSON.parseObject(TWO_PACKETS, com.belnelin.cdy.http.result.account.HongbaoListResult.class));

        Activity dialog = Host.launch(intent).get();

        assertTrue(Host.idleUntil(() -> Shown.toasts().contains("红包已领完"), 5000));
        // On a refusal the tips text is left empty.
        assertEquals("", text(dialog, R.id.tv_tips));
    }

    @Test
    public void passedScreenshotTasks_showTheAuditDialogThatOpensTaskRecords() {
        server.put("aid/flash/auditPassNotice", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
                + "{\"title\":\"读书领红包\",\"reward\":1.5},{\"title\":\"天气预报\",\"reward\":0.8}]}");
        TabsHost.tabs();

        // The dialog of this run's records (an earlier test's screen may have left one of its own)
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskPassDialog
                && text(ShadowDialog.getLatestDialog(), R.id.tv_des)
                .contains("您的截图任务读书领红包、天气预报已通过审核！总金额2.30元"), 20000));
        Dialog pass = ShadowDialog.getLatestDialog();
        assertEquals("查看任务记录", text(pass, R.id.tv_status));
        pass.findViewById(R.id.tv_status).performClick();
        assertEquals(MyTaskRecordActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void unfinishedTodayTask_remindsAndLeadsToTodaysTasks() {
        // This reply, with getReward false, is what raises the reminder checked below.
        server.put("task/getTodayTaskHaveFinishedByCach", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"type\":1,\"getReward\":false}}");
        TabsHost.tabs();

        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog, 20000));
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(Shown.dialogTexts().contains("今日任务还未完成，快去完成吧"));
        // The button is found by its text, searched from the dialog's decor view, and clicked.
        DialogTexts.click(reminder.getWindow().getDecorView(), "去完成");
        assertEquals(TodayTaskActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }
}
