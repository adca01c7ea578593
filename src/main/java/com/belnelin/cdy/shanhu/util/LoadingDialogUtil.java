/*
 * Keeps one app-wide loading dialog in static fields together with the Activity that owns it, and
 * shows or dismisses it by posting work to the main thread, so both methods can be called from any
 * thread.
 */
package com.belnelin.cdy.shanhu.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.activity.dialog.LoadingDialog;

public class LoadingDialogUtil {
    public static LoadingDialog loadingDialog;
    private static Context loadingDialogOwner;


    /**
     * synchronized only covers the posting; the check and show run later on the main thread.
     * Context must be an Activity. A dialog created for one Activity is reused for that Activity until dismissed.
     */
    public synchronized static void showLoadingDialog(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A dialog belongs to one Activity, so a request from another Activity dismisses
                // the old dialog and builds a new one for the new owner.
                if (loadingDialog == null || loadingDialogOwner != context) {
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        Logger.error("activity关闭加载弹框出错了", e.toString());
                    }
                    loadingDialog = new LoadingDialog((Activity) context, Gravity.CENTER, null);
                    loadingDialogOwner = context;
                }
                if (!((Activity) context).isFinishing() && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    public synchronized static void dismissLoadingDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The fields are cleared only when the dialog was showing; a dialog that is
                    // not showing stays cached and is reused by the next show for the same
                    // Activity.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        loadingDialogOwner = null;
                    }
                } catch (Exception e) {
                    Logger.error("activity关闭加载弹框出错了", e.toString());
                }
            }
        });
    }


}
