/*
 * Receives the user's saved game data for the game being launched and asks GameStarter to start a
 * round for gameId. It passes itself and the data to GameStartListener, which reads activity and
 * gameInfo back from it. A load failure clears gameLaunching, shows the reason in a toast and
 * hides the loading view.
 */
package com.dalnonor.game.mvp.activity;

import android.app.Activity;
import android.widget.Toast;

import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.GameInfo;
import com.dalnonor.game.sdk.GameStarter;
import com.dalnonor.game.sdk.GameWebViewPresenter;
import com.dalnonor.game.sdk.UserGameData;
import com.dalnonor.game.utils.LoadingUtils;

final class UserGameDataCallback implements GameWebViewPresenter.GameDataCallback {
    final long gameId;
    final Activity activity;
    final GameInfo gameInfo;

    UserGameDataCallback(long gameId, Activity activity, GameInfo gameInfo) {
        this.gameId = gameId;
        this.activity = activity;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onGameDataLoaded(final UserGameData gameData) {
        // The start request uses the id captured at construction, which launchGame took from the
        // same gameInfo.
        GameStarter.getInstance()
                .start(gameId, new GameStartListener(this, gameData));
    }

    @Override
    public void onFail(ErrMsg errMsg) {
        GameWebViewActivity.gameLaunching = false;
        Toast.makeText(AppContext.getContext(), "获取用户游戏数据失败：" + errMsg.getMessage(), Toast.LENGTH_LONG).show();
        LoadingUtils.hide();
    }
}
