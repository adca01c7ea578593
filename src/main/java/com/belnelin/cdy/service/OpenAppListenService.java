/*
 * Polls once a second on a background thread started in onCreate, checking whether the bound
 * task's app or its market app is installed, and sends a broadcast either way. onBind stores the
 * task from the intent, and until then each pass finds no task and only sleeps. onDestroy clears
 * the listening flag and the task, so the loop ends after its current pass.
 */
package com.belnelin.cdy.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.common.BetConstants;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.manager.AppHelper;

public class OpenAppListenService extends Service implements BetConstants {
    public Context context               = null;
    public TaskEntity task                = null;
    /**
     * Static and shared by every instance: set true in onCreate and false in onDestroy.
     */
    public static boolean running             = false;

    /**
     * Keeps the polling loop alive; only onDestroy sets it to false.
     */
    private boolean listening                 = true;

    private String tag = getClass().getName();

    private OpenAppLocalBinder binder = new OpenAppLocalBinder();

    @Override
    public IBinder onBind(Intent intent) {

        if(intent != null) {
            // Stores the task for the polling thread to read on its next pass.
            task = (TaskEntity)intent.getSerializableExtra("com.belnelin.cdy.key_data");
        }

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        running = true;

        startListening();
    }

    private void startListening() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                while(listening) {

                    // Each pass takes the class-wide lock, so these checks never overlap with
                    // other code that locks the same class.
                    synchronized (OpenAppListenService.class) {
                        // Reading task once into a local means both checks use the same task even
                        // if onDestroy sets the field to null meanwhile.
                        TaskEntity current = task;
                        if(current != null ) {
                            // The task's own package is checked first; when it is installed the
                            // stop broadcast is sent and the market package is not checked on that
                            // pass.
                            if(AppHelper.getInstance().isAppInstalled(context,current.packageId)) {
                                sendBroadcast(new Intent("action_to_aso_stop_service"));
                                Logger.error("service","安装了应用");
                            }
                            else if(AppHelper.getInstance().isAppInstalled(context,current.marketPackageId)) {
                                // Sent only when the task's package is missing but its market
                                // package is installed.
                                sendBroadcast(new Intent("action_to_aso_star_service"));
                                Logger.error("service333","安装了应用市场");
                            }
                        }

                        // Each pass sleeps about a second, so a broadcast is sent again on every
                        // pass while its package stays installed.
                        SystemClock.sleep(1000);
                    }

                    Logger.info(tag,"服务在循环");
                }
            }
        }.start();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        Logger.error("关闭了服务open","unbindService");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.error("关闭了服务open","onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the loop only after the pass already running finishes, which can take up to about
        // one sleep.
        listening = false;
        running   = false;
        task      = null;
        Logger.error("关闭了服务open","onDestroy");
    }

    /**
     * Has no members, so a bound client gets no access to this service through it.
     */
    public class OpenAppLocalBinder extends Binder {
        //未实现
    }
}
