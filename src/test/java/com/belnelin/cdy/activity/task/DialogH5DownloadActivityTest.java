/*
 * Opens the download activity the way the help page's download listener does, passing an APK URL
 * on the server, package id com.example.bee and ad id 203. One test serves the file and waits for
 * the install guide dialog and the download report. The other points at a path the server has no
 * answer for and waits for the activity to finish with a failure toast.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belnelin.cdy.activity.dialog.InstallGuideDialog;
import com.belnelin.cdy.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** An APK linked from a web page downloads, is reported, and the install guide opens; a failed download says so. */
@RunWith(RobolectricTestRunner.class)
public class DialogH5DownloadActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = Host.loggedIn();
    }

    /** Opened as the help page's download listener opens it. */
    private DialogH5DownloadActivity open(String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogH5DownloadActivity.class);
        // The URL is built from server.baseUrl so the download is made against the test's own
        // server.
        intent.putExtra("com.belnelin.cdy.key_data", server.baseUrl() + "/" + file);
        intent.putExtra("com.belnelin.cdy.key_package_id", "com.example.bee");
        intent.putExtra("com.belnelin.cdy.key_id", 203);
        return (DialogH5DownloadActivity) Host.launch(intent).get();
    }

    @Test
    public void download_isReportedAndTheInstallGuideOpens() {
        // Any body will do; it is served as the file's content.
        server.put("apk/bee.apk", "PK apk bytes");
        open("apk/bee.apk");

        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InstallGuideDialog, 10000));
        // The key_id extra is reported as the "aid" parameter.
        assertEquals("203", server.last("aduserRecord/download").params.get("aid"));
    }

    @Test
    public void failedDownload_saysSoAndCloses() {
        // No answer is put for missing.apk, which is what makes the download fail.
        DialogH5DownloadActivity download = open("apk/missing.apk");

        // The activity closes itself after the failure, so isFinishing is the signal to wait for.
        assertTrue(Host.idleUntil(download::isFinishing, 10000));
        assertEquals("下载失败，请稍后再试", toast());
    }
}
