/*
 * Drives the settings screen with a logged-in Host and a StandInServer, checking its labels, the
 * cache counter, the update check, the three info rows and logout. setUp logs in first, then
 * writes a 2048-byte file into the app's base storage directory, then launches the screen, so the
 * cache size the screen reads at start already includes that file. Each test clicks a row by its
 * view id and then checks the screen, a toast, a dialog or the next started activity.
 */
package com.belnelin.cdy.activity.my;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belnelin.cdy.activity.HelpActivity;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.LoginActivity;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.jaltetix.comm_dealer.util.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.StandInServer;

/** Settings show the version and cache size, clear the cache, check for updates, open the pages and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StandInServer server;
    private SettingActivity settings;

    @Before
    public void setUp() throws IOException {
        server = Host.loggedIn();
        // The file must exist before launch: 2048 bytes / 1024 gives the "2.00KB" the first test
        // waits for.
        try (FileOutputStream cached = new FileOutputStream(
                new File(StorageUtil.getBaseDir(RuntimeEnvironment.getApplication()), "cached.bin"))) {
            cached.write(new byte[2048]);
        }
        settings = Host.launch(SettingActivity.class);
    }

    @Test
    public void cacheAndVersion_areShownClearedAndChecked() {
        assertEquals("V 1.0", text(settings, R.id.tv_version));
        // The size appears asynchronously, so the test polls for up to 3 seconds instead of
        // reading it once.
        assertTrue(Host.idleUntil(() -> "2.00KB".equals(text(settings, R.id.tv_cache)), 3000));

        settings.findViewById(R.id.ll_cache).performClick();
        // Clearing finishes after the click returns, so the label is polled until it reads "0B".
        assertTrue(Host.idleUntil(() -> "0B".equals(text(settings, R.id.tv_cache)), 3000));

        // the installed versionCode, 1: up to date
        server.put("config/update/get", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"code\":1}]}");
        settings.findViewById(R.id.ll_version).performClick();
        assertTrue(Host.idleUntil(() -> "当前已经是最新版本".equals(Shown.toast()), 5000));
    }

    @Test
    public void aboutPrivacyAndRules_openTheirPages() {
        settings.findViewById(R.id.ll_about).performClick();
        // The about row's activity is only recorded; launching that intent shows the same version
        // label as settings.
        assertEquals("V 1.0", text(Host.launch(Host.nextActivity()).get(), R.id.tv_version));

        settings.findViewById(R.id.ll_yinsi).performClick();
        TextView privacy = Host.launch(Host.nextActivity()).get().findViewById(R.id.tv_des);
        assertTrue(privacy.getText().toString().contains("《隐私协议》"));

        settings.findViewById(R.id.ll_rule).performClick();
        Intent rules = Host.nextActivity();
        assertEquals(HelpActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.hasExtra("com.belnelin.cdy.key_url"));
    }

    @Test
    public void logout_forgetsTheUserAndOpensLogin() {
        settings.findViewById(R.id.ll_logout).performClick();
        // Logout asks for confirmation first; the dialog's "确定" button is found by its text and
        // clicked.
        DialogTexts.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        assertFalse(YdApplication.getInstance().isLoggedIn());
        // Logging out must both clear the login state and broadcast the login-changed action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.belnelin.cdy.action_login_changed".equals(i.getAction())));
        assertEquals(LoginActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        // The settings screen finishes itself after handing over to login.
        assertTrue(settings.isFinishing());
    }
}
