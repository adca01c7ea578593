/*
 * Mutable parameters for the start-game screen; each setter returns this, so calls chain, e.g. new
 * StartGameInfo().setGameInfo(g).setOpenGameId(id).
 */
package com.dalnonor.game.sdk;

/**
 * 启动游戏页的参数。
 */
public class StartGameInfo {
    private GameInfo gameInfo;
    private long openGameId;

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public StartGameInfo setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        return this;
    }

    public long getOpenGameId() {
        return openGameId;
    }

    public StartGameInfo setOpenGameId(long openGameId) {
        this.openGameId = openGameId;
        return this;
    }
}
