/*
 * Opens trial task 207 through ActivityLauncher with a chosen aimType and checks the detail screen
 * that comes up. The open helper stores DETAIL for the list-by-id endpoint with its aimType
 * replaced, checks that the recorded intent carries 207, launches it and waits for a price
 * starting with "+". aimType 5 leads to DetailCpaActivity, where the test takes today's step,
 * reports the target package as the top app and expects the reward; aimType 13 leads to
 * DetailCpaUrlActivity. One test installs the target package first to see the task refused.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.text;
import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.dialog.TaskMoreCapDialog;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.MyProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * A day-by-day trial task: the current day's step, taking the task, play time reported, the reward shown;
 * the URL kind (aimType 13) is taken while its app is still to be installed.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailCpaActivityTest {
    /**
     * Three steps in day order: the first done (status 1), the second today's and open (status 0),
     * the third still ahead; orderIndex 2 of three steps matches the "第2/3天" label the test
     * expects.
     */
    private static final String DETAIL = "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"adId\":207,"
            + "\"title\":\"爱看视频\",\"subTitle\":\"每天试玩5分钟\",\"logo\":\"\",\"labels\":[{\"content\":\"高价\"}],"
            + "\"aimType\":5,\"dataType\":2,\"packageId\":\"com.example.aikan\",\"downUrl\":\"http://127.0.0.1/apk/aikan.apk\",\"showStatus\":-2,\"orderIndex\":2,\"adSteps\":["
            + "{\"stepId\":2071,\"describle\":\"试玩3分钟\",\"reward\":0.4,\"stepType\":0,\"stepTime\":\"昨天\",\"status\":1},"
            + "{\"stepId\":2072,\"describle\":\"试玩5分钟\",\"reward\":0.7,\"stepType\":1,\"stepTime\":\"今天\",\"status\":0},"
            + "{\"stepId\":2073,\"describle\":\"试玩8分钟\",\"reward\":0.9,\"stepType\":2,\"stepTime\":\"明天\",\"status\":0}]}}";

    private StandInServer server;
    private ActivityController<? extends Activity> controller;
    private DetailCpaActivity detail;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /** Opens task 207 as aimType through the task list's launcher and waits for its detail. */
    private Activity open(int aimType) {
        // Only the literal "aimType":5 in DETAIL is replaced, so the rest of the reply is the same
        // for every kind.
        server.put("aid/time/getListById", DETAIL.replace("\"aimType\":5", "\"aimType\":" + aimType));
        TaskEntity task = new TaskEntity();
        task.adId = 207;
        task.dataType = 2;
        task.aimType = aimType;
        ActivityLauncher.openTaskByType(Robolectric.buildActivity(Activity.class).setup().get(), task, "");
        Intent next = Host.nextActivity();
        // The launcher must pass the ad id under key_data; 0 is the default when it is absent.
        assertEquals(207, next.getIntExtra("com.belnelin.cdy.key_data", 0));
        controller = Host.launch(next);
        Activity screen = controller.get();
        // The "+" prefix marks that the price has been filled from the reply.
        assertTrue(Host.idleUntil(() -> text(screen, R.id.tv_price).startsWith("+"), 10000));
        return screen;
    }

    @Test
    public void todaysStep_isTakenPlayedAndRewarded() {
        detail = (DetailCpaActivity) open(5);
        assertEquals("第2/3天", text(detail, R.id.tv_step_data));
        assertEquals("试玩5分钟", text(detail, R.id.tv_step_des));
        assertEquals("银牌", text(detail, R.id.tv_tag_top));
        assertEquals("高价", text(detail, R.id.tv_tag));
        assertEquals("+1.20", text(detail, R.id.tv_price));
        assertNotNull(DialogTexts.find((View) detail.findViewById(R.id.tv_price).getParent(), "元"));

        detail.findViewById(R.id.tv_task_upload).performClick();
        // The take request is sent asynchronously, so its arrival is polled before its parameters
        // are read.
        assertTrue(Host.idleUntil(() -> server.last("aid/flash/receiveAd") != null, 5000));
        assertEquals("207", server.last("aid/flash/receiveAd").params.get("aid"));

        server.put("experience/addTime", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":1}");
        // Reporting the task's package as the top app triggers the time report; with the reply's
        // data 1 the screen shows the done toast and the progress view's label changes.
        detail.onTopPackageChanged("com.example.aikan");
        assertTrue(Host.idleUntil(() -> "今日任务已完成,奖励已发放".equals(toast()), 5000));
        assertEquals("奖励已发放", ((MyProgressView) detail.findViewById(R.id.progressView)).getPreStr());

        // Resuming after the reward is polled until the follow-up dialog appears.
        controller.pause().resume();
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskMoreCapDialog, 10000));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("星际农场", text(reward, R.id.tv_bottom_title));
        assertTrue(reward.findViewById(R.id.tv_bottom_title).isShown());
        assertEquals(3, ((RecyclerView) reward.findViewById(R.id.task_rv)).getChildCount()); // its steps side by side
    }

    @Test
    public void appInstalledBefore_isRefused() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.aikan";
        // Registering the target package with the package manager makes it count as already
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        detail = (DetailCpaActivity) open(5);

        detail.findViewById(R.id.tv_task_upload).performClick();

        // The refusal is immediate: the toast is read without waiting.
        assertEquals("已安装过，不符合试玩条件", toast());
    }

    @Test
    public void urlTask_appNotInstalled_isTaken() {
        Activity url = open(13);
        // aimType 13 is routed to the URL variant of the detail screen.
        assertTrue(url instanceof DetailCpaUrlActivity);
        View start = url.findViewById(R.id.tv_task_upload);
        // The start button appears only after loading, so its visibility is polled.
        assertTrue(Host.idleUntil(() -> start.getVisibility() == View.VISIBLE, 10000));
        assertEquals("开始任务", text(url, R.id.tv_task_upload));
        assertFalse(url.findViewById(R.id.tv_one).isShown()); // the permission popup's button only with the popup

        start.performClick();

        assertTrue(Host.idleUntil(() -> server.last("aid/flash/receiveAd") != null, 5000));
        assertEquals("207", server.last("aid/flash/receiveAd").params.get("aid"));
        // Taken: the start button goes and the trial begins by asking for usage access and the overlay.
        assertTrue(Host.idleUntil(() -> start.getVisibility() == View.GONE, 5000));
        // The first-run panel and its button become visible only once the task is taken.
        assertEquals(View.VISIBLE, url.findViewById(R.id.rl_first_dialog).getVisibility());
        assertTrue(url.findViewById(R.id.tv_one).isShown());
    }
}
