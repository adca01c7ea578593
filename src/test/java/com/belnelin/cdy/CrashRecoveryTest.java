/*
 * Checks the app's default uncaught-exception handler. After a crash on an open settings screen,
 * it must restart that screen with the same extras, kill the process and write exactly one crash
 * log file.
 */
package com.belnelin.cdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.belnelin.cdy.activity.my.SettingActivity;
import com.belnelin.cdy.host.Host;
import com.jaltetix.comm_dealer.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A crash reopens the screen it happened on and leaves a crash log naming the user, screen and cause. */
@RunWith(RobolectricTestRunner.class)
public class CrashRecoveryTest {

    @Test
    public void crash_reopensTopScreen_andWritesCrashLog() throws Exception {
        Host.loggedIn();
        Activity settings = Host.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("from", "crash-test")).get();
        // Clears the launch queue, so the next started activity read below can only be the restart
        // that the handler performs.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Calls the handler directly with a wrapper around the real cause; the log is expected to
        // name the inner exception, not the wrapper.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new RuntimeException("wrapped", new IllegalStateException("boom")));

        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("crash-test", again.getStringExtra("from"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        File[] logs = new File(StorageUtil.getCashInfoDir(settings)).listFiles((dir, name) -> name.startsWith("crash-"));
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        // The expected prefix is the screen's class, the logged-in user id 120045, the cause's
        // class and message, and then the class of its first stack frame, which is this test
        // because the exception was built here.
        assertTrue(log, log.startsWith(SettingActivity.class.getName() + "用户Id120045异常信息java.lang.IllegalStateException/boom/"
                + CrashRecoveryTest.class.getName() + "/"));
    }
}
