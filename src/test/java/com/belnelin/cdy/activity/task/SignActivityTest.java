/*
 * Covers the old daily sign-in screen. setUp launches SignActivity and waits for six day cells,
 * and the tests then address those cells by child index. A tap on cell 4 signs. The first test
 * then reproduces a WeChat share by pausing, sending the share-done broadcast and resuming, after
 * which the extra sign is requested and confirmed. The second test serves a refusal and checks its
 * msg reaches a toast.
 */
package com.belnelin.cdy.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The old daily sign-in: balance and week grid, sign today, an extra sign after a WeChat share. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    private StandInServer server;
    private ActivityController<? extends android.app.Activity> controller;
    private SignActivity sign;
    private RecyclerView days;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        controller = Host.launch(new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
        sign = (SignActivity) controller.get();
        days = sign.findViewById(R.id.rv_data);
        // Waiting for six drawn cells lets the tests index them directly with getChildAt.
        Host.idleUntil(() -> days.getChildCount() == 6, 5000);
    }

    @Test
    public void todaysCell_signs_thenAShareGivesTheExtraSign() {
        Host.idleUntil(() -> "12.80元".equals(Shown.text(sign, R.id.tv_money)), 5000);
        assertEquals("12.80元", Shown.text(sign, R.id.tv_money));
        // Cell 1 keeps its space but hides its content.
        assertEquals(View.INVISIBLE, days.getChildAt(1).findViewById(R.id.v_root).getVisibility());
        assertEquals("+0.30", Shown.text(days.getChildAt(3), R.id.tv_text));

        // Cell 4 is the one whose tap sends the sign request.
        days.getChildAt(4).findViewById(R.id.v_root).performClick();
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Shown.dialogTexts().contains("签到成功！\n分享即可获得额外签到奖励"), 5000));

        // WeChat's share screen covers the app; WXEntryActivity reports the share done.
        controller.pause();
        // Sending the broadcast between pause and resume matches the order a real share produces.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("account_invite_firstdialog_check"));
        // A short idle lets the broadcast be delivered before resume.
        Host.idle(100);
        controller.resume();
        assertTrue(Host.idleUntil(() -> server.last("user/signAdd") != null, 3000));
        assertTrue(Host.idleUntil(() -> Shown.dialogTexts().contains("补签成功"), 3000));
    }

    @Test
    public void signRefused_showsTheServersMessage() {
        // A refusal with success false, whose msg the screen should show.
        server.put("user/sign", "{\"success\":false,\"code\":500,\"msg\":\"今天已经签过了\"}");

        days.getChildAt(4).findViewById(R.id.v_root).performClick();
        // The wait's result is not checked; the assertEquals after it does the checking.
        Host.idleUntil(() -> "今天已经签过了".equals(Shown.toast()), 5000);

        assertEquals("今天已经签过了", Shown.toast());
    }
}
