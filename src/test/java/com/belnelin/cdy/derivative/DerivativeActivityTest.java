/*
 * Drives DerivativeActivity under Robolectric, with Host.loggedIn resetting the StandInServer and
 * logging a user in before each test. Each test puts a DerivativeEntity and two more extras in the
 * launch intent, taps, then runs the main looper until the page finishes or the next screen
 * starts.
 */
package com.belnelin.cdy.derivative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.DerivativeEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The task box (nothing opens it) opens the partner app's download; a tried app's cash goes to WeChat and the page closes; code 10027 says why and closes. */
@RunWith(RobolectricTestRunner.class)
public class DerivativeActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /**
     * Both withdrawal tests open this task; the refusal test puts its server answer before calling
     * it.
     */
    private Activity openTried() {
        DerivativeEntity task = new DerivativeEntity();
        task.status = 2;
        task.taskId = 31;
        task.cashId = 5;
        task.title = "试玩App";
        task.cashAmount = "0.3";
        return open(task);
    }

    /**
     * Host.launch starts the class named by the intent's component and runs it to resumed.
     */
    private Activity open(DerivativeEntity task) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DerivativeActivity.class)
                .putExtra("com.belnelin.cdy.key_data", task)
                .putExtra("com.belnelin.cdy.key_data2", 2)
                .putExtra("com.belnelin.cdy.key_data3", "福利页");
        return Host.launch(intent).get();
    }

    @Test
    public void triedApp_withdrawsToWeChatAndCloses() {
        Activity page = openTried();
        assertEquals("立即提现", Shown.text(page, R.id.tv_withdraw));
        assertEquals("微信", Shown.text(page, R.id.tv_channel));

        page.findViewById(R.id.btn_withdraw).performClick();

        // The withdrawal goes through the server, so the looper runs in 100 ms steps, up to 10000
        // ms, until the page finishes.
        assertTrue(Host.idleUntil(page::isFinishing, 10000));
        // Task id 31 arrives as the string param "31".
        assertEquals("31", server.last("account/exchangeActivityCash").params.get("taskId"));
    }

    @Test
    public void untriedApp_tapOnTheTaskBoxOpensItsDownload() {
        DerivativeEntity task = new DerivativeEntity();
        task.packageName = "com.partner.trial";
        task.downLoadUrl = "https://partner.example/trial.apk";
        Activity page = open(task);
        View box = page.findViewById(R.id.layout_task);
        assertTrue(Shown.drawn(box));

        // tapOn dispatches at the box's centre through the root view, so unlike performClick it
        // also checks that nothing covers the box.
        Host.tapOn(box);

        // The download URL is expected as the started intent's data.
        assertEquals(task.downLoadUrl, Host.nextActivity().getDataString());
    }

    @Test
    public void refusedWithdraw_10027_showsMessageAndCloses() {
        server.put("account/exchangeActivityCash", "{\"success\":false,\"code\":10027,\"msg\":\"今日提现次数已用完\"}");
        Activity page = openTried();

        page.findViewById(R.id.btn_withdraw).performClick();

        assertTrue(Host.idleUntil(page::isFinishing, 10000));
        assertEquals("今日提现次数已用完", Shown.toast());
    }
}
