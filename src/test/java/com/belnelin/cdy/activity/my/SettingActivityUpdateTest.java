/*
 * Checks the settings screen's version row against a StandInServer whose update reply offers a
 * newer version code. The version helper stores the reply for the update endpoint and then clicks
 * the row, so the reply is always in place before the check starts. The test waits for the update
 * dialog, reads its tips, closes it and expects the close action as the latest broadcast.
 */
package com.belnelin.cdy.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.belnelin.cdy.R;
import com.belnelin.cdy.dialog.UpdateDialog;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/** The settings screen's version check offers a newer version in the update dialog; closing it is broadcast. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityUpdateTest {
    private StandInServer server;
    private Activity settings;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        settings = Host.launch(SettingActivity.class);
    }

    /**
     * Splices code into the reply's version field; the tips, hard flag and download URL stay
     * fixed.
     */
    private void version(int code) {
        server.put("config/update/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"code\":" + code
                + ",\"tips\":\"修复了若干问题\",\"hard\":0,\"url\":\"http://127.0.0.1/app.apk\"}]}");
        settings.findViewById(R.id.ll_version).performClick();
    }

    @Test
    public void newerVersion_showsUpdateDialog_closeBroadcasts() {
        // 999 is above the installed version, so an update is offered.
        version(999);

        // The dialog appears after the server reply, so the latest dialog is polled for up to 5
        // seconds.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Shown.text(dialog, R.id.tv_tips).contains("修复了若干问题"));
        assertTrue(Shown.drawn(dialog.findViewById(R.id.iv_close)));
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is checked, so earlier ones do not matter.
        assertEquals("com.belnelin.cdy.action_to_update_apk_close", sent.get(sent.size() - 1).getAction());
    }
}
