/*
 * Game tag carrying only its numeric id.
 */
package com.dalnonor.game.sdk;

/**
 * 游戏标签。
 */
public class GameTag {
    private long id;

    public long getId() {
        return id;
    }
}
