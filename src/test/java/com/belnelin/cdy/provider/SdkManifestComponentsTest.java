/*
 * Checks two manifest-declared SDK components. Both file providers must turn a file in the cache
 * dir into a content URI under their own authority with the path segment cache.
 * AppDownloadService, started with action 0 and a notification id, must cancel that notification.
 */
package com.belnelin.cdy.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.belnelin.cdy.service.AppDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The SDKs' file providers, as the manifest declares them, hand out content URIs for downloaded APKs; the ad
 * SDK's download notification cancels through AppDownloadService.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManifestComponentsTest {

    @Test
    public void gdtAndWorkwallProviders_shareDownloadedApk() {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "task.apk");

        // Both authorities are looked up in the manifest, and each must map the app's cache dir to
        // the path segment cache.
        Uri gdt = GdtProvider.getUriForFile(app, "com.belnelin.cdy.gdt.fileprovider", apk);
        Uri workwall = FileProvider.getUriForFile(app, "com.belnelin.cdy.fileProvider", apk);

        assertEquals("content://com.belnelin.cdy.gdt.fileprovider/cache/task.apk", gdt.toString());
        assertEquals("content://com.belnelin.cdy.fileProvider/cache/task.apk", workwall.toString());
    }

    @Test
    public void downloadNotificationCancel_takesTheNotificationDown() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is posted first, so the later null check proves the service removed it.
        manager.notify(77, new Notification());
        // Action 0 is the cancel command in this test, and the id is put as a long, 77L.
        Intent cancel = new Intent(app, AppDownloadService.class).putExtra("action", 0).putExtra("id", 77L);

        // The service is created and then given the intent through onStartCommand, with flags 0
        // and start id 1.
        Robolectric.buildService(AppDownloadService.class, cancel).create().startCommand(0, 1);

        assertNull(shadowOf(manager).getNotification(77));
    }
}
