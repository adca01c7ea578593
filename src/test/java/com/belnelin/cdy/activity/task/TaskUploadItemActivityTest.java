/*
 * Walks a single proof-upload step. The step entity goes into the launch intent under key_data,
 * the screen fetches its proof items with flash/getAdStepDetail, and tv_go submits through
 * flash/submit. The first test submits an empty form and expects a prompt and no request. It then
 * types text, picks a screenshot and expects both in adExperienceVO, followed by an
 * action_upload_submit broadcast. The second test makes submit answer with HTML and expects the
 * network-error toast.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import server.StandInServer;

/** The step's proof items load; the typed text and the picked screenshot are uploaded and submitted. */
@RunWith(RobolectricTestRunner.class)
public class TaskUploadItemActivityTest {

    @Test
    public void typedTextAndScreenshot_areUploadedAndSubmitted() throws IOException {
        StandInServer server = Host.loggedIn();
        TaskUploadStepEntity step = new TaskUploadStepEntity();
        // stepId is what the detail request sends, as checked just below.
        step.stepId = 2021;
        step.showStatus = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskUploadItemActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", step);
        Activity screen = Host.launch(intent).get();
        // The text field exists only after the step detail arrives, so its presence signals that
        // loading finished.
        assertTrue(Host.idleUntil(() -> screen.findViewById(R.id.et_text) != null, 5000));
        assertEquals("2021", server.last("aid/flash/getAdStepDetail").params.get("stepId"));

        screen.findViewById(R.id.tv_go).performClick();
        // An empty field blocks the submit: no request reaches the server, and the prompt is "请填写"
        // followed by the item's tips.
        assertNull(server.last("aid/flash/submit"));
        assertEquals("请填写填写注册手机号", toast());

        ((EditText) screen.findViewById(R.id.et_text)).setText("13800001111");
        screen.findViewById(R.id.rl_img).performClick();
        // Host.pickScreenshot answers the picker that rl_img started; that picker uses request
        // code 66.
        assertEquals(66, Host.pickScreenshot(screen).requestCode);
        // The preview turns visible once the picked image is shown.
        assertTrue(Host.idleUntil(() -> screen.findViewById(R.id.iv_img).getVisibility() == View.VISIBLE, 2000));

        screen.findViewById(R.id.tv_go).performClick();
        assertTrue(Host.idleUntil(() -> server.last("aid/flash/submit") != null, 8000));
        // adExperienceVO is a JSON string that must hold both the typed text and a fileId entry
        // for the screenshot.
        String review = server.last("aid/flash/submit").params.get("adExperienceVO");
        assertTrue(review, review.contains("13800001111"));
        assertTrue(review, review.contains("\"fileId\""));
        // The broadcast follows the submit answer, so a short idle lets it go out before the
        // check.
        Host.idle(300);
        // Only the action is compared: the stream keeps the first broadcast with that action, and
        // get() fails the test if there is none.
        assertEquals("com.belnelin.cdy.action_upload_submit",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                        .filter(i -> "com.belnelin.cdy.action_upload_submit".equals(i.getAction()))
                        .findFirst().get().getAction());
    }

    @Test
    public void unreadableReviewAnswer_isToldAsNetworkError() {
        StandInServer server = Host.loggedIn();
        // The step has one item whose tips are 填写注册手机号, and this test submits without picking a
        // screenshot.
        server.put("aid/flash/getAdStepDetail", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"stepId\":2021,"
                + "\"stepDetailId\":1,\"adId\":202,\"requrieType\":1,\"tips\":\"填写注册手机号\",\"content\":\"\"}]}");
        // A non-JSON body cannot be parsed, and the screen reports it with the network-error toast
        // rather than a server message.
        server.put("aid/flash/submit", "<html>502 Bad Gateway</html>");
        TaskUploadStepEntity step = new TaskUploadStepEntity();
        step.stepId = 2021;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskUploadItemActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", step);
        Activity screen = Host.launch(intent).get();
        assertTrue(Host.idleUntil(() -> screen.findViewById(R.id.et_text) != null, 5000));
        ((EditText) screen.findViewById(R.id.et_text)).setText("13800001111");

        screen.findViewById(R.id.tv_go).performClick();

        assertTrue(Host.idleUntil(() -> "网络错误，请稍后重试".equals(toast()), 5000));
    }
}
