package com.dalnonor.game.sdk;

/**
 * 游戏标签。
 */
public class GameTag {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
