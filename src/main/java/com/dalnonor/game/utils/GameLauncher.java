/*
 * Opens a game through GameWebViewActivity.openGame; startGame and launchThirdParty only delegate
 * to launch.
 */
package com.dalnonor.game.utils;

import android.support.v4.app.FragmentActivity;

import com.dalnonor.game.mvp.activity.GameWebViewActivity;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.ThirdPartyGame;

/**
 * 从列表和详情页打开游戏：都走 GameWebViewActivity.openGame（校验玩家、登录、开局）。
 */
public final class GameLauncher {
    private GameLauncher() {
    }

    public static void launch(FragmentActivity activity, GameInfo game) {
        // Does nothing when the activity is null, finishing or destroyed, or when game is null, so
        // callers need no checks of their own.
        if (ActivityChecker.isInvalid(activity) || game == null) {
            return;
        }
        GameWebViewActivity.openGame(activity, game);
    }

    public static void startGame(FragmentActivity activity, GameInfo game) {
        launch(activity, game);
    }

    public static void launchThirdParty(FragmentActivity activity, ThirdPartyGame game) {
        launch(activity, game);
    }
}
