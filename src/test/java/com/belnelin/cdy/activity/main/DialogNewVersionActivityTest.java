/*
 * Checks the update popup's download path against files served by the test's server. setUp creates
 * the server and prepares the device. The helper open builds a version entry whose URL points at a
 * path on that server, launches the popup with it, checks the upgrade button and clicks it. Each
 * test decides whether the download succeeds, either by putting content at the path or by leaving
 * it unset.
 */
package com.belnelin.cdy.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.VersionEntity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.widget.MyProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The update popup downloads the new APK once storage is allowed and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DialogNewVersionActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // The server must exist before open runs, since open builds the download URL from
        // server.baseUrl.
        server = Host.server();
        Host.setUpDevice();
    }

    private DialogNewVersionActivity open(String apk) {
        VersionEntity version = new VersionEntity();
        version.tips = "修复了已知问题";
        // Example: for "apk/cdy-2.0.apk" the URL is the server's base URL followed by
        // "/apk/cdy-2.0.apk".
        version.url = server.baseUrl() + "/" + apk;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogNewVersionActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", version);
        DialogNewVersionActivity update = (DialogNewVersionActivity) Host.launch(intent).get();
        MyProgressView upgrade = update.findViewById(R.id.tv_go);
        assertTrue(Shown.drawn(upgrade));
        assertEquals("立即升级", upgrade.getPreStr());
        // The click starts the download, so open must be called only after the test has put, or
        // left unset, the file at that path.
        upgrade.performClick();
        return update;
    }

    @Test
    public void upgrade_downloadsAndOpensTheInstaller() {
        server.put("apk/cdy-2.0.apk", "PK-stand-in");
        open("apk/cdy-2.0.apk");

        Intent install = Host.nextActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownload_saysSo() {
        // Nothing is put at this path, so the download fails; the two waits only give the request
        // and the toast time to happen, and the assertion after them decides.
        open("apk/missing.apk");
        Host.idleUntil(() -> server.last("apk/missing.apk") != null, 3000);
        Host.idleUntil(() -> Shown.toasts().contains("下载失败，请稍后再试"), 3000);

        assertTrue(Shown.toasts().contains("下载失败，请稍后再试"));
    }
}
