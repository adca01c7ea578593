/*
 * Drives the trial-banner flow in a Robolectric TabsActivity. setUp stubs a home-banner list with
 * the single item id 22 and switches to the My tab, and tapTrialBanner waits for the banner view
 * and taps it. The first test then follows the CoralAdDialog through download, completion, install
 * and reward. It fakes the DownloadManager's finish and the package install with broadcasts. The
 * second test never grants storage permission and expects only a failure toast.
 */
package com.belnelin.cdy.shanhu.ad_v3;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.main.TabMyFragment;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.shanhu.a.CallbackRewardDialog;
import com.belnelin.cdy.shanhu.a.CoralAdDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The My tab's trial banner (id 22) loads a rewarded coral download ad; tapping the ad downloads the app,
 * its install and first launch finish the task, and the task's reward shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadAdTaskTest {
    private TabsActivity tabs;

    @Before
    public void setUp() {
        StandInServer server = TabsHost.returningUser();
        // A one-item list keeps img_banner bound to id 22, the item these tests expect to open the
        // rewarded download ad.
        server.put("config/homeBanner", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":["
                + "{\"id\":22,\"imgSrc\":\"\",\"title\":\"试玩赚钱\"}]}");
        tabs = TabsHost.tabs();
        // The tests rely on this broadcast to put TabMyFragment on screen; tapTrialBanner only
        // waits for it and never switches tabs itself.
        tabs.sendBroadcast(new Intent("com.belnelin.cdy.action_to_my"));
    }

    private void tapTrialBanner() {
        // The fragment and its inflated banner are added asynchronously, so both are polled
        // together for up to 15 s before the click.
        assertTrue(Host.idleUntil(() -> Host.fragment(tabs, TabMyFragment.class) != null
                && Host.fragment(tabs, TabMyFragment.class).getView().findViewById(R.id.img_banner) != null, 15000));
        Host.fragment(tabs, TabMyFragment.class).getView().findViewById(R.id.img_banner).performClick();
    }

    @Test
    public void trialAd_downloadInstallOpen_finishesTaskWithReward() {
        // The grant must come before the tap; without it the flow stops at the toast checked in
        // noStoragePermission_saysTrialInfoFailed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tapTrialBanner();
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CoralAdDialog, 5000));
        Dialog ad = ShadowDialog.getLatestDialog();
        // The same prize comes back later as "+0.20" in the reward dialog.
        assertEquals("0.20", text(ad, R.id.tv_prize));
        TextView status = ad.findViewById(R.id.tv_status);

        ((ViewGroup) ((ViewGroup) ad.findViewById(R.id.ad_container)).getChildAt(0)).getChildAt(0).performClick();
        Host.idle(200);
        assertEquals("下载中...", status.getText().toString());
        assertTrue(Shown.toasts().contains("正在下载，下载完成后将自动安装，请等待..."));

        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        long id;
        // The ad's download is expected to be the first row an unfiltered query returns; its id
        // ties the completion broadcast to that row.
        try (Cursor cursor = downloads.query(new DownloadManager.Query())) {
            cursor.moveToFirst();
            id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        // Marks the row finished before the broadcast, so the completion handler finds a succeeded
        // download.
        Host.downloadSucceeded(id);
        tabs.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Host.idle(200);
        assertEquals("立即安装", status.getText().toString());

        // the stand-in ad's app (position 103, the task type) is installed
        tabs.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:standin.trial.app103")));
        // The package name must match the ad's app for the install to count and open the reward
        // dialog within 3 s.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CallbackRewardDialog, 3000));
        assertEquals("打开app", status.getText().toString());
        // Reaching the reward closes the ad dialog, while its status view still holds the last
        // text set.
        assertFalse(ad.isShowing());
        assertEquals("+0.20", text(ShadowDialog.getLatestDialog(), R.id.tv_prize));
    }

    @Test
    public void noStoragePermission_saysTrialInfoFailed() {
        tapTrialBanner();
        // Nothing is granted here, so READ_EXTERNAL_STORAGE stays denied and 300 ms of idle is
        // enough for the toast.
        Host.idle(300);

        assertTrue(Shown.toasts().contains("获取试玩信息失败，请稍后再试"));
    }
}
