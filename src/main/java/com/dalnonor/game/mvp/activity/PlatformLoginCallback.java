/*
 * Handles the logged-in platform user for a non-third-party launch. If the user needs the game
 * core and it is not installed, it shows a toast and the loading view and hands over to
 * CoreInstallCallback; otherwise it goes straight to GameWebViewActivity.launchGame.
 */
package com.dalnonor.game.mvp.activity;

import android.widget.Toast;
import com.dalnonor.base.core.SuccessCallback;
import com.dalnonor.game.opensdk.PlatformLoginUser;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.GameCoreInstaller;
import com.dalnonor.game.utils.LoadingUtils;

class PlatformLoginCallback extends SuccessCallback<PlatformLoginUser> {
    final GameLaunchCallback launchCallback;

    PlatformLoginCallback(GameLaunchCallback launchCallback) {
        this.launchCallback = launchCallback;
    }

    @Override
    public void onSuccess(PlatformLoginUser user) {
        if (GameCoreInstaller.needsGameCore(user)
                && !GameCoreInstaller.isGameCoreInstalled(launchCallback.activity)) {
            Toast.makeText(AppContext.getContext(), "正在为您安装独立游戏内核，请稍候...", Toast.LENGTH_LONG).show();
            LoadingUtils.show(launchCallback.activity);
            GameCoreInstaller.install(launchCallback.activity, new CoreInstallCallback(this));
            // Return here so the launch continues only from CoreInstallCallback.onCoreInstalled
            // once the install completes.
            return;
        }
        GameWebViewActivity.launchGame(launchCallback.activity, launchCallback.gameInfo);
    }
}
