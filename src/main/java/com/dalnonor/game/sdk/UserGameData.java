/*
 * Read-only holder of the player's saved game data as a single string.
 */
package com.dalnonor.game.sdk;

/**
 * 玩家在该游戏保存的数据（交给 H5）。
 */
public class UserGameData {
    private String gameData;

    public String getGameData() {
        return gameData;
    }
}
