/*
 * Starts OpenAppListenService for a task naming a store package and an app package. It installs
 * those packages through the package manager's shadow and waits for the broadcasts the service
 * sends. The store install must bring the start broadcast, then the app install the stop
 * broadcast. A second test destroys one instance first, to check that a new instance still reports
 * the store.
 */
package com.belnelin.cdy.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** The watcher reports the store app installed, then the task app, as DetailAsoTaskActivity listens. */
@RunWith(RobolectricTestRunner.class)
public class OpenAppListenServiceTest {
    /**
     * The same application instance provides the package manager, the receiver registration and
     * the intents for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storeThenTaskAppInstalled_broadcastsStartThenStop() {
        TaskEntity task = new TaskEntity();
        task.packageId = "com.example.taskapp";
        task.marketPackageId = "com.example.store";
        Intent intent = new Intent(app, OpenAppListenService.class);
        intent.putExtra("com.belnelin.cdy.key_data", task);
        // The service is created and then bound directly; destroy at the end stops it from running
        // into the next test.
        ServiceController<OpenAppListenService> controller = Robolectric.buildService(OpenAppListenService.class, intent).create();
        controller.get().onBind(intent);

        install("com.example.store");
        assertTrue(waitFor("action_to_aso_star_service"));
        install("com.example.taskapp");
        // The stop broadcast comes only after the task app, which is installed second.
        assertTrue(waitFor("action_to_aso_stop_service"));
        controller.destroy();
    }

    @Test
    public void createdAgainAfterDestroy_stillReportsStore() {
        TaskEntity task = new TaskEntity();
        task.packageId = "com.example.secondapp";
        task.marketPackageId = "com.example.secondstore";
        Intent intent = new Intent(app, OpenAppListenService.class);
        intent.putExtra("com.belnelin.cdy.key_data", task);
        // The first instance is created and destroyed straight away, so the second must work even
        // after a previous instance was torn down.
        Robolectric.buildService(OpenAppListenService.class, intent).create().destroy();
        ServiceController<OpenAppListenService> controller = Robolectric.buildService(OpenAppListenService.class, intent).create();
        controller.get().onBind(intent);

        install("com.example.secondstore");
        assertTrue(waitFor("action_to_aso_star_service"));
        controller.destroy();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The shadow adds the package to what the package manager reports as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The broadcasts the watcher sends, as a receiver of the screen that binds it hears them. */
    private boolean waitFor(String action) {
        List<String> heard = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        app.registerReceiver(receiver, new IntentFilter(action));
        boolean got = Host.idleUntil(() -> heard.contains(action), 20000);
        // Unregistered before returning, so each later wait starts with its own receiver alone.
        app.unregisterReceiver(receiver);
        return got;
    }
}
