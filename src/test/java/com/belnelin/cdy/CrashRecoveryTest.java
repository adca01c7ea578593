package com.belnelin.cdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belnelin.cdy.activity.my.AboutActivity;
import com.belnelin.cdy.host.Host;
import com.jaltetix.comm_dealer.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Z1: a crash restarts the screen the user was on and leaves a crash log with the user and the cause. */
@RunWith(RobolectricTestRunner.class)
public class CrashRecoveryTest {

    @Test
    public void crash_reopensTopScreen_andWritesLog() throws Exception {
        Host.server();
        Host.setUpDevice();
        Host.logIn();
        Application app = RuntimeEnvironment.getApplication();
        Host.launch(new Intent(app, AboutActivity.class));
        shadowOf(app).clearNextStartedActivities();

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));

        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = next;
        }
        assertNotNull(last);
        assertEquals(AboutActivity.class.getName(), last.getComponent().getClassName());
        File[] logs = new File(StorageUtil.getCashInfoDir(app)).listFiles((dir, name) -> name.startsWith("crash-"));
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("用户Id120045异常信息java.lang.IllegalStateException/boom/"));
    }
}
