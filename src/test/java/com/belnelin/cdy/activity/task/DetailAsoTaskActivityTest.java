/*
 * Walks the store-search task's detail screen from opening to reward for a logged-in user. setUp
 * grants the overlay permission, adds usage stats for the app's own package, stores the task reply
 * for the ASO endpoint and opens the task through ActivityLauncher as the task list would, then
 * launches the recorded intent and waits for the price. Steps are tapped by sending the same
 * broadcast the step list sends, carrying the step index. The tests then follow the take request,
 * the copied keyword, the store screen and the trial-time reports.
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
import android.app.usage.UsageStatsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.dialogactivity.ASoDialogActivity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.manager.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import server.StandInServer;

/** The store-search task: take it, the keyword copied, the store app asked for, the trial time reported. */
@RunWith(RobolectricTestRunner.class)
public class DetailAsoTaskActivityTest {
    private StandInServer server;
    private ActivityController<? extends Activity> controller;
    private DetailAsoTaskActivity detail;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        // Grants the overlay permission up front so the flow under test runs with it already
        // given.
        ShadowSettings.setCanDrawOverlays(true);
        Context app = RuntimeEnvironment.getApplication();
        // A usage-stats entry for the app's own package, so queries of usage stats return
        // something.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.belnelin.cdy")
                        .setFirstTimeStamp(1).setLastTimeStamp(2).build());
        // The reply names a target package, a keyword to copy and a store package, with a single
        // step of stepType 0.
        server.put("aid/time/getAsoAd", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"adId\":206,"
                + "\"title\":\"美食菜谱\",\"logo\":\"\",\"aimType\":8,\"packageId\":\"com.example.caipu\",\"showStatus\":-2,"
                + "\"copyContent\":\"美食菜谱\",\"marketPackageId\":\"com.tencent.android.qqdownloader\",\"adSteps\":["
                + "{\"stepId\":2061,\"reward\":1.0,\"stepType\":0}]}}");
        TaskEntity task = new TaskEntity();
        task.adId = 206;
        task.dataType = 2;
        task.aimType = 8;
        // dataType 2 with aimType 8 must route to DetailAsoTaskActivity; the cast below fails
        // otherwise.
        ActivityLauncher.openTaskByType(Robolectric.buildActivity(Activity.class).setup().get(), task, "");
        controller = Host.launch(Host.nextActivity());
        detail = (DetailAsoTaskActivity) controller.get();
        // Loading is asynchronous, so the price is polled for up to 10 seconds before any test
        // runs.
        assertTrue(Host.idleUntil(() -> "1.50".equals(text(detail, R.id.tv_price)), 10000));
        assertNotNull(DialogTexts.find((View) detail.findViewById(R.id.tv_price).getParent(), "元"));
    }

    /** The user taps a step's button in the step list. */
    private void tapStep(int step) {
        Intent tap = new Intent("action_to_aso_change_status");
        tap.putExtra("com.belnelin.cdy.key_data", step);
        detail.sendBroadcast(tap);
        // A short idle lets the broadcast reach the screen's receiver before the test looks.
        Host.idle(200);
    }

    @Test
    public void firstStep_takesTheTaskCopiesTheKeywordAndAsksForTheStoreApp() {
        assertEquals("美食菜谱", text(detail, R.id.tv_name));
        assertEquals("金牌", text(detail, R.id.tv_tag));
        assertFalse(detail.findViewById(R.id.tv_task_time).isShown()); // no countdown before the task is taken

        tapStep(0);

        Intent store = Host.nextActivity();
        assertEquals(AsoAdActivity.class.getName(), store.getComponent().getClassName());
        // Taking the task sends the ad id as the aid parameter.
        assertEquals("206", server.last("aid/flash/receiveAd").params.get("aid"));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("美食菜谱", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_time).getVisibility());

        // The first report for the target package only shows the remaining trial time; once the
        // addAsoTime reply reports status 1, the next report ends in the completion toast.
        detail.checkTrialPackage("com.example.caipu");
        assertTrue(Host.idleUntil(() -> String.valueOf(toast()).startsWith("任务体验剩余时间："), 5000));
        server.put("experience/addAsoTime", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"status\":1}}");
        detail.checkTrialPackage("com.example.caipu");
        assertTrue(Host.idleUntil(() -> "任务已完成，奖励已发放～".equals(toast()), 5000));

        // Coming back to the screen after completion starts the dialog activity.
        controller.pause().resume();
        assertEquals(ASoDialogActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void refreshedTaskWithoutSteps_showsItsTitle() {
        server.put("aid/time/getAsoAd", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"adId\":206,"
                + "\"title\":\"美食菜谱2\",\"logo\":\"\",\"aimType\":8,\"packageId\":\"com.example.caipu\",\"showStatus\":-2,"
                + "\"adSteps\":[]}}");

        detail.onRefresh();

        assertTrue(Host.idleUntil(() -> "美食菜谱2".equals(text(detail, R.id.tv_name)), 5000));
        // Extra idle time lets remaining work from the refresh finish inside the test.
        Host.idle(500);
    }

    @Test
    public void laterStepBeforeTheFirst_asksForTheFirstStep() {
        // Index 2 before index 0 was taken is refused with a toast.
        tapStep(2);

        assertEquals("请先完成第一步～", toast());
    }
}
