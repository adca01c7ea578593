package com.belnelin.cdy.activity.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.dialog.TaskAnswerStatusDialog;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.http.result.ConfigResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * A taken answer task shows today's question; a right pick opens the result dialog, a wrong one is marked;
 * a task whose app is still to be installed (aimType 7) is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailAnswerActivityTest {
    private static final String TASK = "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"adId\":203,"
            + "\"title\":\"小蜜蜂浏览器\",\"logo\":\"\",\"incomeAll\":0.5,\"aimType\":6,\"showStatus\":0,"
            + "\"packageId\":\"com.example.bee\",\"channelKey\":\"UMENG_CHANNEL\",\"channel\":\"cdy203\","
            + "\"downUrl\":\"http://127.0.0.1/apk/bee.apk\",\"labels\":[],"
            + "\"adSteps\":[{\"stepId\":2031,\"stepType\":1,\"thisToday\":1,\"status\":3,\"stepAdType\":6}]}}";

    private StandInServer server;
    private DetailAnswerActivity detail;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /** Task 203, taken, with its app installed from this task's channel, at today's question. */
    private void openTaken() {
        // The task's app, installed from this task's channel.
        Host.installTaskApp("com.example.bee", "cdy203");
        server.put("aid/flash/getDatiAd", TASK);
        server.put("aid/recordIllegalUserForThisAd", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":false}");
        server.put("aid/flash/getAdDatiStepDetail", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{"
                + "\"stepId\":2031,\"stepDetailId\":7,\"requrieType\":5,\"qTitle\":\"客服电话的后四位\","
                + "\"qOptions\":[\"1234\",\"5678\"],\"qPic\":\"\",\"sumNO\":1,\"thisNo\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailAnswerActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", 203);
        detail = (DetailAnswerActivity) Host.launch(intent).get();
        assertTrue(Host.idleUntil(() -> detail.findViewById(R.id.tv_timu) != null, 10000));
        assertEquals("客服电话的后四位", Shown.text(question(), R.id.tv_des));
        // The question has no picture (qPic ""), so no picture box stands above its options.
        assertFalse(question().findViewById(R.id.iv_face).isShown());
    }

    /** The question block of the list. */
    private View question() {
        return (View) detail.findViewById(R.id.ll_add_answer).getParent();
    }

    /** Picks the option at index on the question row. */
    private void pick(int index) {
        ViewGroup options = detail.findViewById(R.id.ll_add_answer);
        options.getChildAt(index).findViewById(R.id.root).performClick();
    }

    @Test
    public void rightAnswer_isSentAndTheResultDialogShows() {
        openTaken();
        pick(1);

        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskAnswerStatusDialog, 10000));
        assertEquals("5678", server.last("aid/flash/datiSubmit").params.get("aContent"));
        assertEquals("7", server.last("aid/flash/datiSubmit").params.get("stepDetailId"));
        // The answer's reward 0.5 with the 0.3 reward card, and the next task to do.
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("乘胜追击，继续赚更多", Shown.text(result, R.id.tv_answer_des));
        assertEquals("0.8", Shown.text(result, R.id.tv_prize));
        assertNotNull(DialogTexts.find((View) result.findViewById(R.id.tv_prize).getParent(), "元"));
        assertEquals("星际农场", Shown.text(result, R.id.tv_bottom_title));
    }

    @Test
    public void rightAnswer_noCards_resultDialogShowsWithoutCardTip() {
        // No unused card today, and no card for tomorrow.
        server.put("aid/getHaveVoucherList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[]}");
        server.put("aid/getIsAddVoucher", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"num\":0,\"havaV\":false}}");
        openTaken();
        pick(1);

        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskAnswerStatusDialog, 10000));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_card_top).getVisibility());
    }

    @Test
    public void wrongAnswer_isMarkedOnTheQuestion() {
        server.put("aid/flash/datiSubmit", "{\"success\":true,\"code\":200,\"msg\":\"回答错误\",\"data\":{"
                + "\"stepId\":2031,\"right\":0,\"stepDone\":false}}");
        openTaken();
        pick(0);

        assertTrue(Host.idleUntil(() -> {
            View status = question().findViewById(R.id.tv_status);
            return status.getVisibility() == View.VISIBLE;
        }, 5000));
        ViewGroup options = detail.findViewById(R.id.ll_add_answer);
        assertEquals(View.VISIBLE, options.getChildAt(0).findViewById(R.id.img_select).getVisibility());
    }

    @Test
    public void urlTask_appNotInstalled_isTaken() {
        // Not taken yet, today's step not begun.
        server.put("aid/flash/getDatiAd", TASK.replace("\"aimType\":6,\"showStatus\":0", "\"aimType\":7,\"showStatus\":-2")
                .replace("\"status\":3", "\"status\":0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailAnswerUrlActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", 203);
        Activity url = Host.launch(intent).get();
        View start = url.findViewById(R.id.tv_task_upload);
        assertTrue(Host.idleUntil(() -> start.getVisibility() == View.VISIBLE, 10000));
        assertEquals("开始答题", Shown.text(url, R.id.tv_task_upload));
        // The usage-access/overlay hint's buttons are not on the page before the trial asks for them.
        assertFalse(url.findViewById(R.id.tv_one).isShown());

        start.performClick();

        assertTrue(Host.idleUntil(() -> server.last("aid/flash/receiveAd") != null, 5000));
        assertEquals("203", server.last("aid/flash/receiveAd").params.get("aid"));
        // Taken: the start button goes and the trial begins by asking for usage access and the overlay.
        assertTrue(Host.idleUntil(() -> start.getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, url.findViewById(R.id.rl_first_dialog).getVisibility());
    }

    @Test
    public void rightAnswer_nextQuestion_todaysPrizeCountedOnce() {
        YdApplication.getInstance().setConfigResult(JSON.parseObject("{\"success\":true,\"code\":200,\"data\":["
                + "{\"contentKey\":\"todayTask_stepOne_reward\",\"contentValue\":\"0.3\"}]}", ConfigResult.class));
        // Today's step is done today; a right answer leads to its next question.
        server.put("aid/flash/popWindowTodayTask", "{\"success\":true,\"code\":200,\"msg\":\"成功\","
                + "\"data\":[{\"stepId\":2031,\"todayTaskDone\":1}]}");
        server.put("aid/flash/datiSubmit", "{\"success\":true,\"code\":200,\"msg\":\"回答正确\",\"data\":{"
                + "\"stepId\":2031,\"right\":1,\"stepDone\":false}}");
        openTaken();
        ViewGroup steps = detail.findViewById(R.id.rv);
        // The reward card's price with today's prize 0.3.
        assertEquals("0.80", Shown.text(steps.getChildAt(0), R.id.tv_prize));

        pick(1);
        assertTrue(Host.idleUntil(() -> server.requests().stream()
                .filter(r -> r.action.equals("aid/flash/popWindowTodayTask")).count() == 2, 5000));
        Host.idle(500);

        assertEquals("0.80", Shown.text(steps.getChildAt(0), R.id.tv_prize));
    }
}
