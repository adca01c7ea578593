/*
 * Opens the mixed task 207 from a reply built by the open helper and checks how
 * DetailTaskTypeMoreActivity presents today's step. The helper sets showStatus, today's stepAdType
 * and its status, launches with 207 under key_data, waits for the prize "1.50" and idles one
 * second more. Tests with showStatus -2 check labels before taking or after a failed answer step;
 * tests with showStatus 0 first install the task app from this task's channel and then submit
 * proofs, text or an answer choice. Each submission is checked through the StandInServer's last
 * recorded request.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.text;
import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import server.StandInServer;

/** A mixed task labels its tabs and button by today's step type and draws its steps; a taken one shows and submits its proofs and options; a failed answer step is told. */
@RunWith(RobolectricTestRunner.class)
public class DetailTaskTypeMoreActivityTest {
    private StandInServer server;
    private DetailTaskTypeMoreActivity detail;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /** Task 207 in showStatus taskStatus with an hour left, whose step of today is of stepAdType type and status status. */
    private void open(int taskStatus, int type, int status) {
        // The first step is today's (thisToday 1) and takes the chosen type and status; the second
        // is fixed at stepAdType 6 and status 0, so the strip always has two entries. incomeAll
        // 1.5 is the prize the helper waits for.
        server.put("aid/flash/getMixTimeAd", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"adId\":207,"
                + "\"title\":\"阅读赚\",\"subTitle\":\"试玩+答题+截图\",\"logo\":\"\",\"incomeAll\":1.5,\"aimType\":10,"
                + "\"showStatus\":" + taskStatus + ",\"remainTime\":3600,\"packageId\":\"com.example.yuedu\",\"downUrl\":\"http://127.0.0.1/apk/yuedu.apk\","
                + "\"channelKey\":\"UMENG_CHANNEL\",\"channel\":\"cdy207\","
                + "\"labels\":[{\"content\":\"组合\"}],\"adSteps\":[{\"stepId\":2071,\"stepType\":1,\"thisToday\":1,"
                + "\"stepAdType\":" + type + ",\"status\":" + status + "},{\"stepId\":2072,\"stepAdType\":6,\"status\":0}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailTaskTypeMoreActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", 207);
        detail = (DetailTaskTypeMoreActivity) Host.launch(intent).get();
        assertTrue(Host.idleUntil(() -> "1.50".equals(text(detail, R.id.tv_prize)), 10000));
        assertNotNull(DialogTexts.find((View) detail.findViewById(R.id.tv_prize).getParent(), "元"));
        // The extra second of idling gives work started after the prize appears time to finish
        // before tests read views.
        Host.idle(1000);
    }

    /** The task's app, installed from this task's channel, which the server finds legal. */
    private void installTaskApp() {
        // A false reply to the illegal-user check, stored before installing so it is in place when
        // the screen asks.
        server.put("aid/recordIllegalUserForThisAd", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":false}");
        // The package and channel value match the packageId and channel in the task reply.
        Host.installTaskApp("com.example.yuedu", "cdy207");
    }

    @Test
    public void trialStep_isLabelledAndTaken() {
        // Not taken (showStatus -2), a trial step (type 5), still open (status 0).
        open(-2, 5, 0);
        RecyclerView strip = detail.findViewById(R.id.rv_heng);
        assertTrue(Host.idleUntil(() -> strip.getChildCount() == 2, 5000));
        // The wait's result is not asserted; the exact check follows below.
        Host.idleUntil(() -> "开始任务".equals(text(detail, R.id.tv_task_upload)), 5000);
        assertEquals("下载安装", text(detail, R.id.tv_task_two));
        assertEquals("按要求试玩", text(detail, R.id.tv_task_three));
        assertEquals("银牌", text(detail, R.id.tv_tag_center));
        assertEquals("开始任务", text(detail, R.id.tv_task_upload));

        detail.findViewById(R.id.tv_task_upload).performClick();

        // Taking the task makes the countdown text appear, polled by its prefix.
        assertTrue(Host.idleUntil(() -> text(detail, R.id.tv_task_time).startsWith("剩余时间"), 5000));
        assertEquals("207", server.last("aid/flash/receiveAd").params.get("aid"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_task_upload).getVisibility());
    }

    @Test
    public void answerStepFailedToday_saysComeBackTomorrow() {
        // An answer step (type 6) with status -1, failed for today.
        open(-2, 6, -1);
        Host.idleUntil(() -> "今天已失败，请明天再来哦～".equals(text(detail, R.id.tv_nothing)), 5000);
        assertEquals("寻找答案", text(detail, R.id.tv_task_three));
        assertEquals("今天已失败，请明天再来哦～", text(detail, R.id.tv_nothing));
        assertTrue(detail.findViewById(R.id.img_nothing).isShown());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_task_upload).getVisibility());
    }

    @Test
    public void takenScreenshotStep_showsItsItems_andSubmitsThem() throws IOException {
        installTaskApp();
        // Taken (showStatus 0) with a type-1 step in status 3.
        open(0, 1, 3);
        assertTrue(Host.idleUntil(() -> detail.findViewById(R.id.et_text) != null, 5000));
        RecyclerView proofs = detail.findViewById(R.id.v_task_items).findViewById(R.id.rv_data);
        // The two proof rows come from the default step-detail reply; the second asks for a
        // screenshot.
        assertEquals(2, proofs.getChildCount());
        assertEquals("上传注册成功页面截图", text(proofs.getChildAt(1), R.id.tv_tips));
        // A filled step list: the empty-state picture and words are not above it.
        assertFalse(detail.findViewById(R.id.img_nothing).isShown());
        assertFalse(detail.findViewById(R.id.tv_nothing).isShown());

        detail.findViewById(R.id.tv_task_upload).performClick();
        // Submitting with the text empty is refused; the toast is "请填写" followed by the tip
        // "填写注册手机号".
        assertEquals("请填写填写注册手机号", toast());
        ((EditText) detail.findViewById(R.id.et_text)).setText("13800001111");
        assertTrue(detail.findViewById(R.id.rl_img).findViewById(R.id.ll_pls).isShown()); // the placeholder in the tapped slot
        detail.findViewById(R.id.rl_img).performClick();
        // Host returns a screenshot to the screen as the picked image for the tapped slot.
        Host.pickScreenshot(detail);
        detail.findViewById(R.id.tv_task_upload).performClick();

        assertTrue(Host.idleUntil(() -> server.last("aid/flash/submit") != null, 8000));
        // The text and the uploaded image's file id are sent together as one JSON string under
        // adExperienceVO.
        String review = server.last("aid/flash/submit").params.get("adExperienceVO");
        assertTrue(review, review.contains("13800001111") && review.contains("\"fileId\""));
    }

    @Test
    public void takenTextOnlyStep_submitsTheText() {
        installTaskApp();
        // A step detail with only a text requirement, so no image is needed before submitting.
        server.put("aid/flash/getAdStepDetail", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"stepId\":2071,"
                + "\"stepDetailId\":1,\"adId\":207,\"requrieType\":1,\"tips\":\"填写注册手机号\",\"content\":\"\"}]}");
        open(0, 1, 3);
        assertTrue(Host.idleUntil(() -> detail.findViewById(R.id.et_text) != null, 5000));
        ((EditText) detail.findViewById(R.id.et_text)).setText("13800002222");

        detail.findViewById(R.id.tv_task_upload).performClick();

        assertTrue(Host.idleUntil(() -> server.last("aid/flash/submit") != null, 5000));
        assertTrue(server.last("aid/flash/submit").params.get("adExperienceVO").contains("13800002222"));
    }

    @Test
    public void takenAnswerStep_showsItsOptions_andSendsThePick() {
        installTaskApp();
        // One question with two options; they are drawn in order and lettered, so the second reads
        // "B. 活着".
        server.put("aid/flash/getAdDatiStepDetail", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{"
                + "\"stepId\":2071,\"stepDetailId\":7,\"requrieType\":5,\"qTitle\":\"书架上第一本书的书名\","
                + "\"qOptions\":[\"三体\",\"活着\"],\"qPic\":\"\",\"sumNO\":1,\"thisNo\":1}}");
        open(0, 6, 3);
        // Polls for both the options container and its two children, since the container is filled
        // after loading.
        assertTrue(Host.idleUntil(() -> detail.findViewById(R.id.ll_add_answer) != null
                && ((ViewGroup) detail.findViewById(R.id.ll_add_answer)).getChildCount() == 2, 5000));
        ViewGroup options = detail.findViewById(R.id.ll_add_answer);
        assertEquals("B. 活着", text(options.getChildAt(1), R.id.tv_timu));

        options.getChildAt(1).findViewById(R.id.root).performClick();

        assertTrue(Host.idleUntil(() -> server.last("aid/flash/datiSubmit") != null, 5000));
        // The pick is sent as the option text along with the step detail id 7 from the reply.
        assertEquals("活着", server.last("aid/flash/datiSubmit").params.get("aContent"));
        assertEquals("7", server.last("aid/flash/datiSubmit").params.get("stepDetailId"));
    }
}
