/*
 * Tests the coral task list after setUp logs in, grants storage read and puts a config that sets
 * the list count, reward, tip and ad id, then waits for two rows. One test checks the count and
 * the reward text. The others follow a task through downloadFirstTask: they tap its ad, read the
 * download's id and complete that download. Then either an install of the ad's app brings the
 * reward toast, or a deleted apk must leave no InstallReceiver registered.
 */
package com.belnelin.cdy.shanhu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.shanhu.a.AdTaskDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import coral.h5.download.InstallReceiver;
import server.StandInServer;

/**
 * The coral list asks the SDK for the configured number of app tasks and lists them with the reward; a trial
 * done while the app is on screen says the reward is given; an apk gone once downloaded leaves no install monitor behind.
 */
@RunWith(RobolectricTestRunner.class)
public class ShanhuListActivityTest {

    /**
     * Set in setUp once row 1 is bound, so every test starts with both rows on screen.
     */
    private RecyclerView tasks;

    @Before
    public void setUp() {
        StandInServer server = Host.loggedIn();
        // the coral SDK loads only with these granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // contentValue is itself JSON inside a string, hence the double escaping; it asks for 2
        // rows and a reward of 0.5.
        server.put("config/getConfigByKey", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"contentKey\":"
                + "\"shanhuConfig\",\"contentValue\":\"{\\\"showListCount\\\":2,\\\"rewardMoney\\\":0.5,"
                + "\\\"tipsMsg\\\":\\\"试玩3分钟\\\",\\\"adId\\\":7}\"}]}");
        Activity list = Host.launch(ShanhuListActivity.class);

        tasks = list.findViewById(R.id.rv_data);
        // Row 1 bound means both configured rows are present.
        assertTrue(Host.idleUntil(() -> tasks.findViewHolderForAdapterPosition(1) != null, 5000));
    }

    @Test
    public void configuredCount_listsThatManyTasks() {
        assertEquals(2, tasks.getAdapter().getItemCount());
        TextView reward = tasks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_total);
        // The reward of 0.5 is shown with two decimals and a plus sign, as +0.50.
        assertEquals("+0.50", reward.getText().toString());
    }

    /** Taps the first task's button and its ad: the SDK downloads the ad's app; gives the download's id. */
    private long downloadFirstTask() {
        tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn).performClick();
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AdTaskDialog, 5000));
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) ad.findViewById(R.id.ad_container)).getChildAt(0)).getChildAt(0).performClick();
        Host.idle(200);
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        try (Cursor cursor = downloads.query(new DownloadManager.Query())) {
            cursor.moveToFirst();
            // With no filter the query returns every download, and the first row's id is taken;
            // the SDK's download must already be queued.
            return cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        }
    }

    @Test
    public void trialDoneWhileOnScreen_toastsRewardGiven() {
        long id = downloadFirstTask();
        // The download is marked successful before the completion broadcast, so the receiver finds
        // a finished download.
        Host.downloadSucceeded(id);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Host.idle(200);

        // the list's task type, 103, names the stand-in ad's app
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:standin.trial.app103")));
        // The reward toast must come from this install while the list is on screen.
        assertTrue(Host.idleUntil(() -> Shown.toasts().contains("完成任务，奖励已发放～"), 3000));
    }

    @Test
    public void apkGoneOnceDownloaded_leavesNoInstallMonitorBehind() {
        long id = downloadFirstTask();
        Host.downloadSucceeded(id);
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        // The downloaded file is deleted before the completion broadcast; delete must return true,
        // so the file existed.
        assertTrue(new File(shadowOf(shadowOf(downloads).getRequest(id)).getDestination().getPath()).delete());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Host.idle(200);

        // No registered receiver may be an InstallReceiver once the missing apk is handled.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof InstallReceiver));
    }
}
