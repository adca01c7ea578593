/*
 * Last step of the platform launch chain. On a successful start it stores the loaded user game
 * data on GameWebViewPresenter and opens GameWebViewActivity with the id that GameStarter
 * returned. On failure it clears gameLaunching, shows the reason in a toast and hides loading.
 */
package com.dalnonor.game.mvp.activity;

import android.widget.Toast;
import com.dalnonor.base.opensdk.ErrMsg;
import com.dalnonor.game.sdk.AppContext;
import com.dalnonor.game.sdk.GameStarter;
import com.dalnonor.game.sdk.GameWebViewPresenter;
import com.dalnonor.game.sdk.UserGameData;
import com.dalnonor.game.utils.LoadingUtils;

class GameStartListener implements GameStarter.StartCallback {
    final UserGameDataCallback userGameDataCallback;
    final UserGameData gameData;

    GameStartListener(UserGameDataCallback userGameDataCallback, UserGameData gameData) {
        this.userGameDataCallback = userGameDataCallback;
        this.gameData = gameData;
    }

    @Override
    public void onStartSuccess(long id) {
        // The data is stored before startGameActivity, so it is already set when the new game
        // screen is created.
        GameWebViewPresenter.setUserGameData(gameData.getGameData());
        GameWebViewActivity.startGameActivity(userGameDataCallback.activity,
                userGameDataCallback.gameInfo,
                id);
    }

    @Override
    public void onStartFail(ErrMsg errMsg) {
        GameWebViewActivity.gameLaunching = false;
        Toast.makeText(AppContext.getContext(), "游戏启动失败：" + errMsg.getMessage(), Toast.LENGTH_LONG).show();
        LoadingUtils.hide();
    }
}
