/*
 * Registers the start of a game with the server and returns the new open-game id through a
 * StartCallback; one eagerly created shared instance serves all callers.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.base.opensdk.ErrMsg;
import com.google.gson.reflect.TypeToken;

/**
 * 向服务器登记一次开局，得到本次游戏记录的 id。
 */
public final class GameStarter {
    private static final GameStarter instance = new GameStarter();

    public static GameStarter getInstance() {
        return instance;
    }

    public void start(long gameId, final StartCallback callback) {
        RealNameApi.post("game/start", new TypeToken<ApiResponse<Long>>() { }.getType(),
                new RealNameApi.DataCallback<Long>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, Long openGameId) {
                        // A successful reply with a null id is treated as a failure, so
                        // onStartSuccess always gets a real id. onStartFail receives the ErrMsg as
                        // DataCallback left it.
                        if (success && openGameId != null) {
                            callback.onStartSuccess(openGameId);
                        } else {
                            callback.onStartFail(errMsg);
                        }
                    }
                }, "gameId", gameId);
    }

    public interface StartCallback {
        void onStartSuccess(long openGameId);

        void onStartFail(ErrMsg errMsg);
    }
}
