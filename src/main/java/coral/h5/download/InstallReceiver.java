/*
 * Second-stage receiver that CoralH5Listener registers after a download succeeds, listening for
 * package added or replaced broadcasts. It matches a broadcast when its data string, such as
 * "package:com.example.app", contains the process's package name "com.example.app". It then
 * unregisters itself, reports the install, launches the app and reports activation. The owner is
 * kept only to reach its context at receive time.
 */
package coral.h5.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.core.utils.LogUtil;

import java.util.Objects;

public class InstallReceiver extends BroadcastReceiver {

    public final CoralH5Listener owner;
    public final DownloadProcess process;

    public InstallReceiver(CoralH5Listener owner, DownloadProcess process) {
        this.owner = owner;
        this.process = process;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = process.getPackageName();
        String packageData = intent.getDataString();
        // Broadcasts for other packages, or a process without a package name, leave this receiver
        // registered.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(packageData) && packageData.contains(packageName)) { // if the app is installed
            if (context != null) {
                // process.receiver is this receiver, as set by CoralH5Listener before registering
                // it.
                context.getApplicationContext().unregisterReceiver(process.receiver); // unregister monitor
            }
            // Without the owner's context, the install is not reported and the app is not
            // launched.
            if (owner.context != null) {
                LogUtil.debug("TZSDK_CoralH5Listener_registerInstallReceiver", "install success: " + process.toString(), true);
                process.reportInstallSuccess(false);
                // launch app
                try {
                    if (owner.context != null) {
                        PackageManager packageManager = owner.context.getApplicationContext().getPackageManager();
                        Intent launchIntent = packageManager.getLaunchIntentForPackage(Objects.requireNonNull(process.getPackageName()));
                        // A package with no launcher activity yields null. It is then not
                        // launched, but activation is still reported below.
                        if (launchIntent != null) {
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            owner.context.getApplicationContext().startActivity(launchIntent);
                        }
                        LogUtil.debug("TZSDK_CoralH5Listener_launchApp", "launch app success: " + process.getPackageName(), true);
                        process.reportAppActivated();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    LogUtil.error("TZSDK_CoralH5Listener_launchApp", "launch app failed: " + e.getLocalizedMessage(), false);
                }
            }
        }
    }
}
