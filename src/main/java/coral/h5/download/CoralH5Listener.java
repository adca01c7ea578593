/*
 * Handles the ad browser's callbacks for one bound ad. For an app ad with a download URL, it
 * builds a DownloadProcess and lets the bound CoralADListener veto it. It then queues the apk with
 * the system DownloadManager in the public Downloads folder and registers a completion receiver.
 * When that receiver sees its own download id succeed, it reports success, replaces
 * process.receiver with an InstallReceiver for package added or replaced broadcasts, and opens the
 * system installer. For H5 links it opens the URL externally and submits the reward task. The
 * public fields ad, rewardTask and listenerRef are read at callback time; any of them may be null.
 */
package coral.h5.download;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.tencent.ep.shanhuad.adpublic.H5BrowserListener;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.core.utils.FileUtil;
import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * H5 ad download and task complete callback
 */
public class CoralH5Listener implements H5BrowserListener {

    /**
     * Coral ad
     */
    public CoralAD ad;
    /**
     * Reward task
     */
    public RewardTask rewardTask;
    /**
     * Weak reference of ad callback
     */
    public WeakReference<CoralADListener> listenerRef;
    /**
     * Request context
     */
    public Context context;
    /**
     * Download manager
     */
    public DownloadManager downloadManager;

    /**
     * The context must be non-null, because getSystemService is called on it unconditionally, even
     * though later code checks context for null.
     */
    public CoralH5Listener(Context context) {
        this.context = context;
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public void openAppDetailPage(AdMetaInfo adMetaInfo, AdDisplayModel adDisplayModel) {
        // The display model is preferred when present; otherwise the ad is built from the meta
        // info alone.
        CoralAD coralAD;
        if (adDisplayModel != null) {
            coralAD = new CoralAD(adDisplayModel);
        } else {
            coralAD = new CoralAD(adMetaInfo);
        }
        LogUtil.debug("TZSDK_CoralH5Listener_openAppDetailPage", "CoralAD = " + coralAD.toString(), true);
        if (this.ad != null) { // inherit ad params from the bound ad
            if (TextUtils.isEmpty(coralAD.getPositionId())) {
                coralAD.setPositionId(this.ad.getPositionId());
            }
            // The position id is only filled in when the new ad lacks one, but the ad type is
            // always overwritten from the bound ad.
            coralAD.setAdType(this.ad.getAdType());
        }
        // The listener is resolved once from the weak reference and may be null if it was already
        // collected.
        DownloadProcess downloadProcess = new DownloadProcess(context, coralAD, adMetaInfo, adDisplayModel, rewardTask,
                listenerRef != null ? listenerRef.get() : null);
        // Without a download URL this callback does nothing: no download, no receiver and no
        // report.
        if (!TextUtils.isEmpty(coralAD.getDownloadUrl())) {
            // A live listener whose download() returns false takes over, and the built-in download
            // is skipped. With no listener, or one that was collected, the built-in path runs.
            if (listenerRef != null && listenerRef.get() != null && !listenerRef.get().download(downloadProcess)) {
                return;
            }

            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadProcess.getDownloadUrl()));
                // set notification title
                request.setTitle(downloadProcess.getCoralAd().getTitle());
                // set notification desc
                request.setDescription(downloadProcess.getCoralAd().getDescription());
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The name is the MD5 of the URL plus the current time in milliseconds, so two
                // downloads of the same URL get different names unless they start in the same
                // millisecond.
                String fileName = String.format("%s_%d.apk", StringUtil.toMD5(downloadProcess.getDownloadUrl()), System.currentTimeMillis());
                // set saved file name
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                // start download
                long id = downloadManager.enqueue(request);
                // The path is rebuilt by hand from the external storage root for the success
                // report. Installation later resolves the file from DownloadManager's URI instead.
                String apk = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator)
                        .append(Environment.DIRECTORY_DOWNLOADS)
                        .append(File.separator)
                        .append(fileName)
                        .toString();
                // The id must be stored before the receiver is registered, because the receiver
                // matches completion broadcasts against process.getId().
                downloadProcess.setId(id);
                downloadProcess.apkPath = apk;
                // register download monitor
                registerDownloadReceiver(downloadProcess);
                LogUtil.debug("TZSDK_CoralH5Listener_download", "start download app: " + downloadProcess.toString(), true);
                // The start is reported only after enqueueing and registering the receiver have
                // both succeeded.
                downloadProcess.reportDownloadStart(false);
            } catch (NullPointerException | IllegalStateException | IllegalArgumentException e) {
                e.printStackTrace();
                LogUtil.error("TZSDK_CoralH5Listener_download", "app download failed: " + e.getLocalizedMessage(), false);
            }
        }
    }

    @Override
    public void openH5(String h5) {
        LogUtil.debug("TZSDK_CoralH5Listener_openH5", "url = " + h5, true);
        // The URL is opened here when there is no live listener, or when the listener's openH5
        // returns true. A false return means the listener handled it, and no reward is submitted
        // here.
        if (listenerRef == null || listenerRef.get() == null || listenerRef.get().openH5(ad, h5)) {
            if (context != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is required because the activity is started from the application
                // context rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(h5));
                context.getApplicationContext().startActivity(intent);
                // submit task for click
                if (rewardTask != null) {
                    // The reward task is submitted right after the browser is launched, counting
                    // this click.
                    rewardTask.submit(context, ad, listenerRef != null ? listenerRef.get() : null);
                } else {
                    LogUtil.error("TZSDK_CoralH5Listener_openH5", "submit task failed: RewardTask is null", false);
                }
            }
        }
    }

    /**
     * Register download monitor; once the download of this process completes, an install monitor
     * is registered and the downloaded apk is installed.
     * @param process the download process whose completion is monitored
     */
    public final void registerDownloadReceiver(DownloadProcess process) {

        // The anonymous receiver captures process. Its context parameter shadows the field, so the
        // listener's own context is reached through CoralH5Listener.this.
        process.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id;
                try {
                    Bundle extras = intent.getExtras();
                    // A broadcast without extras throws a NullPointerException through
                    // requireNonNull; it is logged and ignored.
                    id = Objects.requireNonNull(extras).getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    LogUtil.error("TZSDK_CoralH5Listener_registerDownloadReceiver", e.getLocalizedMessage(), false);
                    return;
                }

                // Every receiver this listener registered gets each completion broadcast, so each
                // one acts only on its own process id.
                if (id == process.getId()) { // if this broadcast is the monitor of this process
                    if (context != null) {
                        // Unregistering happens before the status check, so failed downloads also
                        // release their receiver.
                        context.unregisterReceiver(process.receiver); // unregister monitor
                    }

                    boolean successful = false;
                    // A missing row or empty cursor counts as a failure. For example, a row with
                    // STATUS_FAILED is logged and the method stops without an install receiver.
                    Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            successful = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                        }
                        cursor.close();
                    }
                    if (!successful) {
                        LogUtil.error("TZSDK_CoralH5Listener_registerDownloadReceiver", "download failed: " + process.toString(), false);
                        return;
                    }

                    // With no listener context, success is not reported and no install is
                    // attempted.
                    if (CoralH5Listener.this.context != null) {
                        LogUtil.debug("TZSDK_CoralH5Listener_registerDownloadReceiver", "download success: " + process.toString(), true);
                        process.reportDownloadSuccess(process.apkPath, false);
                        // register install monitor
                        process.receiver = new InstallReceiver(CoralH5Listener.this, process);
                        if (CoralH5Listener.this.context != null) {
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.intent.action.PACKAGE_ADDED");
                            filter.addAction("android.intent.action.PACKAGE_REPLACED");
                            filter.addDataScheme("package");
                            CoralH5Listener.this.context.getApplicationContext().registerReceiver(process.receiver, filter);
                        }
                        // install the downloaded apk
                        Uri uri = downloadManager.getUriForDownloadedFile(process.getId());
                        Context installContext = CoralH5Listener.this.context;
                        if (uri != null && installContext != null) {
                            File file = new File(FileUtil.getRealFilePath(installContext, uri));
                            if (file.exists()) {
                                Intent installIntent = new Intent();
                                installIntent.setAction(Intent.ACTION_VIEW);
                                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        Uri fileUri = FileProvider.getUriForFile(installContext, installContext.getApplicationContext().getPackageName() + ".tzprovider", file);
                                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        installIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                                        installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtil.error("TZSDK_CoralH5Listener_install", e.getLocalizedMessage(), false);
                                    }
                                } else {
                                    // Before Android 7 a plain file URI to the apk is accepted by
                                    // the installer.
                                    installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                }
                                try {
                                    LogUtil.debug("TZSDK_CoralH5Listener_install", "start install app: " + file.getAbsolutePath(), true);
                                    // The installer is started from the listener's context with
                                    // NEW_TASK. A missing handler is caught and logged.
                                    installContext.startActivity(installIntent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                    LogUtil.error("TZSDK_CoralH5Listener_install", "install app failed: " + e.getLocalizedMessage(), false);
                                }
                            } else { // the apk is gone, so no install will follow: unregister install monitor
                                installContext.getApplicationContext().unregisterReceiver(process.receiver);
                            }
                        }
                    }
                }
            }
        };
        // The receiver is registered on the application context, so it stays active independently
        // of any activity.
        if (context != null) {
            context.getApplicationContext().registerReceiver(process.receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }
}
