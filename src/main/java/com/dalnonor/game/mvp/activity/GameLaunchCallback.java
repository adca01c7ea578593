/*
 * Receives the player-verification result that starts each launch from
 * GameWebViewActivity.openGame, and takes one of three paths. A failed check hides loading, shows
 * the reason in a dialog and clears gameLaunching. A platform game asks PlatformUserHelper for the
 * logged-in user and continues in PlatformLoginCallback. A third-party game opens the game screen
 * directly with open-game id 0, but only if the user status allows online games.
 * PlatformLoginCallback and CoreInstallCallback later read the activity and gameInfo fields.
 */
package com.dalnonor.game.mvp.activity;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.mvp.dialog.RealNameDialog;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.GameWebViewPresenter;
import com.dalnonor.game.sdk.PlatformUserHelper;
import com.dalnonor.game.sdk.VerifyResult;
import com.dalnonor.game.utils.LoadingUtils;

final class GameLaunchCallback implements GameWebViewPresenter.VerifyCallback {
    final FragmentActivity activity;
    final GameInfo gameInfo;

    GameLaunchCallback(FragmentActivity activity, GameInfo gameInfo) {
        this.activity = activity;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onVerified(final VerifyResult player) {
        if (!player.isSuccess()) {
            LoadingUtils.hide();
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage(player.getReason())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The real-name dialog opens only after the alert is confirmed, and
                            // only when the failure code matches CODE_NOT_REAL_NAMED, ignoring
                            // case.
                            if (VerifyResult.CODE_NOT_REAL_NAMED.equalsIgnoreCase(player.getCode())) {
                                RealNameDialog realNameDialog = RealNameDialog.getInstance();
                                realNameDialog.show(activity.getSupportFragmentManager(), "REAL_NAME_DIALOG");
                            }
                        }
                    }).show();
            // This is cleared as soon as show() returns, so openGame accepts a new launch while
            // the alert is still on screen.
            GameWebViewActivity.gameLaunching = false;
        } else if (!gameInfo.isThirdParty()) {
            PlatformUserHelper.requestLoginUser(activity, new PlatformLoginCallback(this));
        } else {
                if (!PlatformUserHelper.getUserStatus(activity).isSuitSupportOnlineGames()) {
                    LoadingUtils.hide();
                    GameWebViewActivity.gameLaunching = false;
                    Toast.makeText(AppContext.getContext(), "暂时无法玩此游戏(2201)", Toast.LENGTH_LONG).show();
                } else {
                    // GameWebViewActivity.onDestroy reports a close only for ids above 0, so a
                    // game opened with id 0 here never reports one.
                    GameWebViewActivity.startGameActivity(activity, gameInfo, 0);
                }
        }
    }

    @Override
    public void onFail(ErrMsg status) {
        LoadingUtils.hide();
        GameWebViewActivity.gameLaunching = false;
        Toast.makeText(AppContext.getContext(), status.getMessage(), Toast.LENGTH_LONG).show();
    }
}
