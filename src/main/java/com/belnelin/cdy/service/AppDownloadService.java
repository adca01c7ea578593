/*
 * Handles start commands sent with a download notification, each carrying an action code, a
 * download id and an internal status key. Every start runs handleCommand once. It reads the
 * extras, gets the ad SDK's global download controller, and by action code either cancels the
 * notification whose id is the download id, changes the download status, removes the download
 * task, or combines two of these. Unknown codes do nothing.
 */
package com.belnelin.cdy.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadController;

public class AppDownloadService extends Service {

    public AppDownloadService() {
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so commands can arrive only through onStartCommand.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent);
        // The return value comes from the base Service, so restart behavior is the default one.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * handle service command
     *
     * @param intent intent
     */
    private void handleCommand(Intent intent) {
        if (intent == null) {
            return;
        }
        int action = intent.getIntExtra("action", 0);
        // Missing extras fall back to action 0, id -1 and key -1, so an intent with no extras only
        // cancels notification -1.
        long downloadId = intent.getLongExtra("id", -1);
        int internalKey = intent.getIntExtra("internalStatusKey", -1);
        TTGlobalAppDownloadController downloadController
                = TTAdSdk.getAdManager().getGlobalAppDownloadController(getApplicationContext());
        // Without a controller no code is handled, not even the notification-only code 0.
        if (downloadController == null) {
            return;
        }
        // action codes sent with the download notification
        switch (action) {
            case 0:
                cancelNotification(downloadId);
                break;
            case 1:
            // Codes 1 and 2 share one path: the controller gets the internal key and download id
            // and the notification is left alone.
            case 2:
                downloadController.changeDownloadStatus(internalKey, downloadId);
                break;
            case 3:
                // Code 3 cancels the notification first, then changes the status with the same key
                // and id.
                cancelNotification(downloadId);
                downloadController.changeDownloadStatus(internalKey, downloadId);
                break;
            case 4:
                // Code 4 removes the task from the controller before it cancels its notification.
                downloadController.removeDownloadTask(downloadId);
                cancelNotification(downloadId);
                break;
            default:
        }
    }


    /**
     * cancel notification
     */
    private void cancelNotification(long downloadId) {
        NotificationManager manager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The notification id is the download id cast to int, which keeps its low 32 bits, so id 7
        // cancels notification 7.
        manager.cancel((int) downloadId);
    }
}
