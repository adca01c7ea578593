/*
 * Drives TaskDownloadController with a real MyProgressView as its button on a plain activity and a
 * logged-in user. setTask gives it a TaskEntity whose download URL is on the StandInServer;
 * refreshState and clicks move its action state. One test downloads a task not yet on the device
 * up to the install offer. The other opens HelpActivity with the URL until the package and a
 * launcher activity exist, then launches that app and sends the floating-icon broadcast.
 */
package com.belnelin.cdy.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.belnelin.cdy.activity.HelpActivity;
import com.belnelin.cdy.activity.dialog.InstallGuideDialog;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.widget.MyProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The task button downloads the APK and offers the install, or opens an installed task app. */
@RunWith(RobolectricTestRunner.class)
public class TaskDownloadControllerTest {
    private StandInServer server;
    private Activity activity;
    private MyProgressView button;
    private TaskDownloadController controller;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new MyProgressView(activity);
        controller = new TaskDownloadController(activity, -1, button, new TextView(activity));
        controller.setDirectInstall(true);
    }

    /**
     * The tests differ only in aimType: 1 takes the download path, 2 the open path.
     */
    private TaskEntity task(int aimType) {
        TaskEntity task = new TaskEntity();
        task.adId = 3001;
        task.aimType = aimType;
        task.dataType = 1;
        task.title = "开心消消乐";
        task.packageId = "com.example.taskapp";
        // Built from the server's base URL, so the download is answered by the server this test
        // controls.
        task.downUrl = server.baseUrl() + "/files/taskapp.apk";
        return task;
    }

    @Test
    public void notDownloaded_downloadsAndOffersInstall() {
        server.put("files/taskapp.apk", "APK-BYTES");
        controller.setTask(task(1));
        controller.refreshState();
        // Before any click: state 3 and "立即下载" (download now).
        assertEquals(3, controller.getActionState());
        assertEquals("立即下载", button.getPreStr());

        button.performClick();

        // The download runs off the click, so this waits up to 8000 ms for an InstallGuideDialog.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InstallGuideDialog, 8000));
        // Once downloaded: state 4 and "立即安装" (install now).
        assertEquals(4, controller.getActionState());
        assertEquals("立即安装", button.getPreStr());
        // The task's adId 3001 is reported as aid.
        assertEquals("3001", server.last("aduserRecord/download").params.get("aid"));
    }

    @Test
    public void openTask_launchesInstalledApp_elseItsPage() {
        controller.setTask(task(2));
        // No package is installed yet, so the click opens the help page.
        button.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/files/taskapp.apk", page.getStringExtra("com.belnelin.cdy.key_url"));

        // An installed package plus a resolvable launcher intent lets the second click start the
        // app.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.taskapp";
        shadowOf(activity.getPackageManager()).installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.taskapp");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher,
                new android.content.pm.ResolveInfo() {{
                    activityInfo = new android.content.pm.ActivityInfo();
                    activityInfo.packageName = "com.example.taskapp";
                    activityInfo.name = "com.example.taskapp.Main";
                }});
        button.performClick();
        assertEquals("com.example.taskapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("com.belnelin.cdy.action_xuanfu_view",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
