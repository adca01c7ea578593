/*
 * Continues a launch once the game core install finishes. onCoreInstalled passes the activity and
 * game info held by the PlatformLoginCallback to GameWebViewActivity.launchGame, and getContext
 * and resetLaunching give the installer the launching activity and a way to clear the shared
 * gameLaunching flag.
 */
package com.dalnonor.game.mvp.activity;

import android.app.Activity;

import com.dalnonor.game.sdk.GameCoreInstaller;

class CoreInstallCallback extends GameCoreInstaller.InstallCallback {
    final PlatformLoginCallback platformLoginCallback;

    CoreInstallCallback(PlatformLoginCallback platformLoginCallback) {
        this.platformLoginCallback = platformLoginCallback;
    }

    @Override
    public void onCoreInstalled(String coreVersion) {
        GameLaunchCallback launchCallback = platformLoginCallback.launchCallback;
        GameWebViewActivity.launchGame(launchCallback.activity, launchCallback.gameInfo);
    }

    @Override
    protected Activity getContext() {
        return platformLoginCallback.launchCallback.activity;
    }

    @Override
    protected void resetLaunching(Activity context) {
        GameWebViewActivity.gameLaunching = false;
    }
}
