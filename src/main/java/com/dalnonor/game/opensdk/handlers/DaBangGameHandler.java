/*
 * GameHandler passed to GameEventAware.afterSubmitDaBangGame, carrying the game's id and name;
 * both are null until the chaining setters fill them.
 */
package com.dalnonor.game.opensdk.handlers;

import android.app.Activity;

/**
 * 打榜游戏提交成绩后的句柄。
 */
public class DaBangGameHandler extends GameHandler {
    /**
     * Kept as a string, unlike the long game id in FinishShangJinTaskResult.
     */
    private String gameId;
    private String gameName;

    public DaBangGameHandler(Activity activity) {
        super(activity);
    }

    public String getGameId() {
        return gameId;
    }

    public DaBangGameHandler setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getGameName() {
        return gameName;
    }

    public DaBangGameHandler setGameName(String gameName) {
        this.gameName = gameName;
        return this;
    }
}
