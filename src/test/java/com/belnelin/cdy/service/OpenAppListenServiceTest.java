package com.belnelin.cdy.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.belnelin.cdy.entity.task.TaskEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** J24: the watcher reports the store app installed, then the task app, as DetailAsoTaskActivity listens. */
@RunWith(RobolectricTestRunner.class)
public class OpenAppListenServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storeThenTaskAppInstalled_broadcastsStartThenStop() throws InterruptedException {
        TaskEntity task = new TaskEntity();
        task.packageId = "com.example.taskapp";
        task.marketPackageId = "com.example.store";
        Intent intent = new Intent(app, OpenAppListenService.class);
        intent.putExtra("com.belnelin.cdy.key_data", task);
        ServiceController<OpenAppListenService> controller = Robolectric.buildService(OpenAppListenService.class, intent).create();
        controller.get().onBind(intent);

        install("com.example.store");
        assertTrue(waitFor("action_to_aso_star_service"));
        install("com.example.taskapp");
        assertTrue(waitFor("action_to_aso_stop_service"));
        controller.destroy();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private boolean waitFor(String action) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(sent.getAction())) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
