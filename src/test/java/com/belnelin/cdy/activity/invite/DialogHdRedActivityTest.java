/*
 * Checks the event red packet dialog against the server set up before each test, and the event's
 * rule page against stored config. openPacket taps the closed packet and waits for the make
 * request. The success test then expects the open view with its cash and an openAll request. The
 * failure test first swaps the make reply for an error and expects the packet to stay closed with
 * no openAll request.
 */
package com.belnelin.cdy.activity.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.hd.HdRuleActivity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.http.result.ConfigResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.StandInServer;

/** The three-go event red packet opens to its cash; the event's rule page. */
@RunWith(RobolectricTestRunner.class)
public class DialogHdRedActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    private DialogHdRedActivity openPacket() {
        DialogHdRedActivity red = Host.launch(DialogHdRedActivity.class);
        red.findViewById(R.id.v_noopen).performClick();
        // Waits until the make request is recorded. The result is not asserted, so a missing
        // request shows up in the callers' assertions.
        Host.idleUntil(() -> server.last("user/hongbao/threeGo/make") != null, 3000);
        // Extra idle time lets the make reply, and any request it triggers, be handled before
        // callers read the screen.
        Host.idle(500);
        return red;
    }

    @Test
    public void tappedPacket_opensToItsCash() {
        DialogHdRedActivity red = openPacket();

        assertTrue(Host.idleUntil(() -> red.findViewById(R.id.v_open).getVisibility() == View.VISIBLE, 3000));
        assertEquals("0.50", Shown.text(red, R.id.tv_money));
        // The openAll request follows a successful make and carries dataType 3.
        assertEquals("3", server.last("user/hongbao/openAll").params.get("dataType"));
        // Opening the packet sets RESULT_OK for whoever started the dialog.
        assertEquals(Activity.RESULT_OK, shadowOf(red).getResultCode());
    }

    @Test
    public void eventOver_staysClosedWithTheMessage() {
        // A failing reply with code 500 carries the message the screen is expected to toast.
        server.put("user/hongbao/threeGo/make", "{\"success\":false,\"code\":500,\"msg\":\"活动已结束\"}");
        DialogHdRedActivity red = openPacket();
        Host.idleUntil(() -> "活动已结束".equals(Shown.toast()), 3000);

        assertEquals("活动已结束", Shown.toast());
        assertEquals(View.VISIBLE, red.findViewById(R.id.v_noopen).getVisibility());
        // No openAll request is recorded when make fails.
        assertNull(server.last("user/hongbao/openAll"));
    }

    @Test
    public void rulePage_showsTheConfiguredRule() throws IOException {
        // Paths.get resolves this relative path against the working directory, so the test must
        // run from the project folder.
        String config = new String(Files.readAllBytes(Paths.get("stubs/server/data/config/get.json")), StandardCharsets.UTF_8);
        // The parsed config is set on the application before launch, where the rule page finds its
        // text.
        YdApplication.getInstance().setConfigResult(JSON.parseObject(config, ConfigResult.class));

        Activity rule = Host.launch(HdRuleActivity.class);

        assertEquals("活动期间每邀请3位好友完成首个任务，即可开启一个现金红包。", Shown.text(rule, R.id.tv_text));
    }
}
