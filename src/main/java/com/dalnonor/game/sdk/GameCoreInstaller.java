/*
 * Decides whether the logged-in user needs the Tencent X5 web core, checks whether the core is
 * present, and installs it. install starts X5 initialisation and reports through an
 * InstallCallback. On success it passes the installed core version. On failure it hides the
 * loading indicator, resets the host's launching state and shows a toast.
 */
package com.dalnonor.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dalnonor.game.opensdk.PlatformLoginUser;
import com.dalnonor.game.utils.LoadingUtils;
import com.tencent.smtt.sdk.QbSdk;

/**
 * 独立游戏内核（X5）：是否需要、是否已装、安装。
 */
public final class GameCoreInstaller {
    private GameCoreInstaller() {
    }

    /**
     * A null user counts as not needing the core.
     */
    public static boolean needsGameCore(PlatformLoginUser user) {
        return user != null && user.isNeedGameCore();
    }

    public static boolean isGameCoreInstalled(Context context) {
        // Any TBS version above zero is taken as an installed core.
        return QbSdk.getTbsVersion(context) > 0;
    }

    public static void install(final Activity activity, final InstallCallback callback) {
        QbSdk.initX5Environment(activity.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean x5Ready) {
                // Only the view-init result decides the outcome; on failure the loading indicator
                // is hidden before the host resets its launch state.
                if (x5Ready) {
                    callback.onCoreInstalled(String.valueOf(QbSdk.getTbsVersion(activity)));
                } else {
                    LoadingUtils.hide();
                    callback.resetLaunching(callback.getContext());
                    Toast.makeText(AppContext.getContext(), "游戏内核安装失败，请稍后再试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The host supplies the activity and the launch-state reset that are used when installation
     * fails.
     */
    public abstract static class InstallCallback {
        public abstract void onCoreInstalled(String coreVersion);

        protected abstract Activity getContext();

        protected abstract void resetLaunching(Activity context);
    }
}
