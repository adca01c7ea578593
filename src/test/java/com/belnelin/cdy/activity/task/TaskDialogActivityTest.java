/*
 * Checks the sheet that offers one recommended task, launched directly with Host.launch after
 * setUp installs a getRecommendAd answer: an aimType 5 task with one step worth 0.4 and a jumpData
 * whose param is 201. The first test reads the title, the completion count and a total reward that
 * adds the reward card's 0.5 to the step's 0.4, and expects start to open that task. The second
 * removes the card through getHaveVoucher and expects the bare step reward. The third sends a task
 * with neither stepList nor jumpData and expects the sheet still to name it.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The "转一下" sheet as home opens it: the recommended task, its reward with the reward card, and start. */
@RunWith(RobolectricTestRunner.class)
public class TaskDialogActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TabsHost.returningUser();
        // jumpData is itself a JSON string inside the JSON body, hence the doubled escaping; its
        // param 201 is what later reaches the request and the detail intent.
        server.put("aid/getRecommendAd", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"dataType\":2,\"aimType\":5,"
                + "\"adTitle\":\"快读小说\",\"adLogo\":\"\",\"icon\":\"\",\"donePeoNum\":1520,\"notice\":\"每天试玩3分钟\",\"rewardNext\":0.4,"
                + "\"jumpData\":\"{\\\"aim\\\":\\\"exp_random\\\",\\\"aimType\\\":\\\"inner\\\",\\\"param\\\":\\\"201\\\",\\\"adAimType\\\":5,\\\"stepNum\\\":3,\\\"dataType\\\":2}\","
                + "\"stepList\":[{\"stepId\":2011,\"reward\":0.4,\"showThis\":1,\"comment\":\"第1天：试玩3分钟\",\"stepType\":0}]}}");
    }

    @Test
    public void recommendedTask_showsItsRewardWithTheCard_andStartOpensTheTask() {
        Activity sheet = Host.launch(TaskDialogActivity.class);

        // Waiting on the money text covers both answers arriving: 0.4 from the step plus 0.5 from
        // the card gives "+0.90元", shown here with two decimals.
        assertTrue(Host.idleUntil(() -> "+0.90元".equals(text(sheet, R.id.tv_task_money)), 10000));
        assertEquals("快读小说", text(sheet, R.id.tv_task_name));
        assertEquals("已有1520人完成", text(sheet, R.id.tv_task_num));
        assertEquals("奖励卡已+0.5", text(sheet, R.id.tv_card));
        // The 元 unit sits in a view beside tv_card, so it is searched for under the parent.
        assertNotNull(DialogTexts.find((View) sheet.findViewById(R.id.tv_card).getParent(), "元"));
        // The adId sent to getRecommendAd is 201, the same value as the param in setUp's jumpData.
        assertEquals("201", server.last("aid/getRecommendAd").params.get("adId"));
        assertTrue(Shown.drawn(sheet.findViewById(R.id.tv_start)));
        // today's panel (its 关闭, 取消 and 开始) and the in-progress header's 关闭 stay hidden
        assertFalse(sheet.findViewById(R.id.view_today).isShown());
        assertFalse(sheet.findViewById(R.id.tv_today_cancel).isShown());
        assertFalse(sheet.findViewById(R.id.tv_today_start).isShown());
        assertFalse(sheet.findViewById(R.id.view_top2).isShown());
        // Start opens the CPA detail screen with 201 as an int extra under key_data.
        sheet.findViewById(R.id.tv_start).performClick();
        Intent detail = Host.nextActivity();
        assertEquals(DetailCpaActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getIntExtra("com.belnelin.cdy.key_data", 0));
    }

    @Test
    public void noRewardCard_showsTheStepRewardAlone() {
        // A voucher answer of 0 removes the card: the money then shows the step's 0.4 alone,
        // written "+0.4元", and the card layout is gone.
        server.put("aid/getHaveVoucher", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":0}");
        Activity sheet = Host.launch(TaskDialogActivity.class);

        assertTrue(Host.idleUntil(() -> "+0.4元".equals(text(sheet, R.id.tv_task_money)), 10000));
        assertEquals(View.GONE, sheet.findViewById(R.id.layout_card).getVisibility());
    }

    @Test
    public void taskWithoutSteps_showsTheTask() {
        // Without stepList the only reward field left is rewardNext; the test checks only that the
        // name and count still render.
        server.put("aid/getRecommendAd", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"dataType\":2,\"aimType\":1,"
                + "\"adTitle\":\"快读小说\",\"adLogo\":\"\",\"icon\":\"\",\"donePeoNum\":1520,\"rewardNext\":0.4}}");
        Activity sheet = Host.launch(TaskDialogActivity.class);

        assertTrue(Host.idleUntil(() -> "快读小说".equals(text(sheet, R.id.tv_task_name)), 10000));
        assertEquals("已有1520人完成", text(sheet, R.id.tv_task_num));
    }
}
