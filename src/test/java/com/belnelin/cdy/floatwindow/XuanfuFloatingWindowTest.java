/*
 * Checks that the floating helper icon joins the window manager's views only while the task app is
 * the latest used package, and leaves when the app's screen resumes. onTop adds a usage record
 * ending now, which is how the test puts a package on top. windows() picks the icon out of every
 * view Robolectric's window manager holds.
 */
package com.belnelin.cdy.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.my.AboutActivity;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.stream.Collectors;

/** After a task app is launched, its floating helper icon shows while that app is on top. */
@RunWith(RobolectricTestRunner.class)
public class XuanfuFloatingWindowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void iconShowsOnlyWhileTaskAppOnTop() {
        Host.loggedIn();
        ActivityController<? extends android.app.Activity> controller =
                Host.launch(new Intent(app, AboutActivity.class));
        ((BaseActivity) controller.get()).suspensionPackage = "com.example.taskapp";
        // Paused, as when the task app covers it; resume below brings the app back.
        controller.pause();

        // With another package on top, the broadcast alone must add no icon within 1500 ms.
        onTop("com.example.other");
        Intent launched = new Intent("com.belnelin.cdy.action_xuanfu_view");
        launched.setPackage(app.getPackageName());
        app.sendBroadcast(launched);
        Host.idle(1500);
        assertTrue(windows().isEmpty());

        onTop("com.example.taskapp");
        // With the task app now on top, the icon must appear within 3000 ms with no new broadcast.
        assertTrue(Host.idleUntil(() -> !windows().isEmpty(), 3000));
        View icon = windows().get(0);
        assertEquals(View.VISIBLE, icon.findViewById(R.id.img1).getVisibility());
        assertEquals(View.VISIBLE, icon.findViewById(R.id.img3).getVisibility());

        controller.resume();
        // The same view found above must be gone once the screen resumes.
        assertFalse(windows().contains(icon));
    }

    private void onTop(String packageName) {
        long now = System.currentTimeMillis();
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(now - 1000).setLastTimeStamp(now).setLastTimeUsed(now).build());
    }

    /** The floating windows among the app's windows (its screens have windows too). */
    private List<View> windows() {
        List<View> views = ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Only views holding img1 are the icon; the screen's own windows are left out.
        return views.stream().filter(view -> view.findViewById(R.id.img1) != null).collect(Collectors.toList());
    }
}
