package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** C6: a mixed task labels its tabs and button by today's step type, is taken, and tells a failed answer step. */
@RunWith(RobolectricTestRunner.class)
public class DetailTaskTypeMoreActivityTest {
    private StandInServer server;
    private DetailTaskTypeMoreActivity detail;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /** Task 207 whose step of today is of stepAdType type and status status. */
    private void open(int type, int status) {
        server.put("aid/flash/getMixTimeAd", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"adId\":207,"
                + "\"title\":\"阅读赚\",\"subTitle\":\"试玩+答题+截图\",\"logo\":\"\",\"incomeAll\":1.5,\"aimType\":10,"
                + "\"showStatus\":-2,\"packageId\":\"com.example.yuedu\",\"downUrl\":\"http://127.0.0.1/apk/yuedu.apk\","
                + "\"labels\":[{\"content\":\"组合\"}],\"adSteps\":[{\"stepId\":2071,\"stepType\":1,\"thisToday\":1,"
                + "\"stepAdType\":" + type + ",\"status\":" + status + "},{\"stepId\":2072,\"stepAdType\":6,\"status\":0}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailTaskTypeMoreActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", 207);
        detail = (DetailTaskTypeMoreActivity) Host.launch(intent).get();
        assertTrue(Host.idleUntil(() -> "1.50".equals(text(detail, R.id.tv_prize)), 10000));
        Host.idle(1000);
    }

    @Test
    public void trialStep_isLabelledAndTaken() {
        open(5, 0);
        Host.idleUntil(() -> "开始任务".equals(text(detail, R.id.tv_task_upload)), 5000);
        assertEquals("下载安装", text(detail, R.id.tv_task_two));
        assertEquals("按要求试玩", text(detail, R.id.tv_task_three));
        assertEquals("银牌", text(detail, R.id.tv_tag_center));
        assertEquals("开始任务", text(detail, R.id.tv_task_upload));

        detail.findViewById(R.id.tv_task_upload).performClick();

        assertTrue(Host.idleUntil(() -> text(detail, R.id.tv_task_time).startsWith("剩余时间"), 5000));
        assertEquals("207", server.last("aid/flash/receiveAd").params.get("aid"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_task_upload).getVisibility());
    }

    @Test
    public void answerStepFailedToday_saysComeBackTomorrow() {
        open(6, -1);
        Host.idleUntil(() -> "今天已失败，请明天再来哦～".equals(text(detail, R.id.tv_nothing)), 5000);
        assertEquals("寻找答案", text(detail, R.id.tv_task_three));
        assertEquals("今天已失败，请明天再来哦～", text(detail, R.id.tv_nothing));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_task_upload).getVisibility());
    }
}
