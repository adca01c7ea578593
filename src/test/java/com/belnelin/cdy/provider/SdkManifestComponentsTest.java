package com.belnelin.cdy.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J25: the SDKs' file providers, as the manifest declares them, hand out content URIs for downloaded APKs. */
@RunWith(RobolectricTestRunner.class)
public class SdkManifestComponentsTest {

    @Test
    public void gdtAndWorkwallProviders_shareDownloadedApk() {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "task.apk");

        Uri gdt = GdtProvider.getUriForFile(app, "com.belnelin.cdy.gdt.fileprovider", apk);
        Uri workwall = FileProvider.getUriForFile(app, "com.belnelin.cdy.fileProvider", apk);

        assertEquals("content://com.belnelin.cdy.gdt.fileprovider/cache/task.apk", gdt.toString());
        assertEquals("content://com.belnelin.cdy.fileProvider/cache/task.apk", workwall.toString());
    }
}
