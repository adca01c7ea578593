/*
 * Runs a one-step screenshot task for ad 208, entered the same way the app enters it. setUp serves
 * a detail with a single screenshot step plus that step's requirement, then calls
 * ActivityLauncher.openTaskByType and launches whatever intent it started. takeTask is the shared
 * first step. After it, one test picks a picture and submits, and the other submits with no
 * picture. The DETAIL template's STATUS placeholder is filled separately for each phase, so the
 * reload after submit can return a different step status.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.text;
import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.jaltetix.img_selecter.view.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.StandInServer;

/** A one-step screenshot task: take it, pick the screenshot, submit it for review. */
@RunWith(RobolectricTestRunner.class)
public class DetailUploadOnestepActivityTest {
    /**
     * STATUS is filled in by String.replace and sits unquoted, so the replacement must be a JSON
     * number; for example "-2" yields showStatus -2.
     */
    private static final String DETAIL = "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"adId\":208,"
            + "\"title\":\"口袋记账\",\"subTitle\":\"注册并截图\",\"logo\":\"\",\"labels\":[],\"aimType\":0,"
            + "\"packageId\":\"com.example.koudai\",\"downUrl\":\"http://127.0.0.1/apk/koudai.apk\",\"adSteps\":["
            + "{\"stepId\":2081,\"reward\":0.6,\"stepType\":2,\"showStatus\":STATUS}]}}";

    private StandInServer server;
    private Activity detail;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        // With status -2 the task is untaken, so the button first reads 开始任务.
        server.put("aid/flash/getFlashAd", DETAIL.replace("STATUS", "-2"));
        // This single requirement row becomes the single upload slot in v_task_items, which is why
        // the counter's denominator is 1.
        server.put("aid/flash/getAdStepDetail", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
                + "{\"stepId\":2081,\"stepDetailId\":7,\"adId\":208,\"requrieType\":2,\"tips\":\"上传注册成功截图\",\"demo\":\"\"}]}");
        // Only adId, dataType 2 and stepNum 1 are set; openTaskByType chooses the destination from
        // these, so the test never names the detail class.
        TaskEntity task = new TaskEntity();
        task.adId = 208;
        task.dataType = 2;
        task.stepNum = 1;
        ActivityLauncher.openTaskByType(Robolectric.buildActivity(Activity.class).setup().get(), task, "");
        detail = Host.launch(Host.nextActivity()).get();
        // The detail loads asynchronously; the medal tag check confirms the whole answer was
        // bound, not just the button.
        assertTrue(Host.idleUntil(() -> "开始任务".equals(text(detail, R.id.tv_task_upload)), 10000));
        assertEquals("铜牌", text(detail, R.id.tv_tag_top));
    }

    private void takeTask() {
        detail.findViewById(R.id.tv_task_upload).performClick();
        // The counter reads pictures picked over pictures required, so it starts at 0/1 after
        // taking.
        assertTrue(Host.idleUntil(() -> "提交(0/1)".equals(text(detail, R.id.tv_task_upload)), 5000));
        assertEquals("领取成功啦，赶紧去赚钱吧～", toast());
    }

    @Test
    public void pickedScreenshot_isUploadedAndSubmittedForReview() throws IOException {
        takeTask();
        RecyclerView items = detail.findViewById(R.id.v_task_items).findViewById(R.id.rv_data);
        View slot = TabsHost.row(items, 0).findViewById(R.id.rl_img);
        View placeholder = slot.findViewById(R.id.ll_pls); // inside the slot that takes the tap
        // A zero-sized or hidden placeholder would leave the user nothing visible to tap.
        assertTrue(placeholder.isShown() && placeholder.getWidth() > 0 && placeholder.getHeight() > 0);
        // tv_des must stay non-clickable; otherwise it would swallow the tap meant for the slot.
        assertFalse(slot.findViewById(R.id.tv_des).isClickable()); // the words 点击上传截图 pass their tap to the slot
        slot.performClick();
        // Host.pickScreenshot answers the image selector that the tap opened, returning one
        // picture, which moves the counter to 1/1.
        assertEquals(ImageSelectorActivity.class.getName(), Host.pickScreenshot(detail).intent.getComponent().getClassName());
        assertEquals("提交(1/1)", text(detail, R.id.tv_task_upload));
        // The picture replaces the placeholder asynchronously, so this waits rather than checking
        // at once.
        assertTrue(Host.idleUntil(() -> !TabsHost.row(items, 0).findViewById(R.id.ll_pls).isShown(), 2000));
        assertTrue(TabsHost.row(items, 0).findViewById(R.id.iv_img).isShown()); // the picture in its place

        // Switching to status 0 before submitting means the reload after submit shows the
        // under-review state.
        server.put("aid/flash/getFlashAd", DETAIL.replace("STATUS", "0"));
        detail.findViewById(R.id.tv_task_upload).performClick();

        assertTrue(Host.idleUntil(() -> "任务审核中".equals(text(detail, R.id.tv_task_upload)), 10000));
        assertEquals("任务将在24h内审核完成～", text(detail, R.id.tv_task_time));
        // The whole request's string form is searched, so the value may sit in any parameter.
        assertTrue(server.last("aid/flash/submit").toString().contains("9001"));
    }

    @Test
    public void submitWithoutScreenshot_asksForIt() {
        takeTask();

        detail.findViewById(R.id.tv_task_upload).performClick();

        // With no picture picked, submit ends in this toast.
        assertEquals("请上传截图", toast());
    }
}
