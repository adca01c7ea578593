/*
 * Mutable record of one game opening, filled by open and read when the close is reported, to work
 * out the play seconds.
 */
package com.dalnonor.game.sdk;

/**
 * 一次打开游戏的记录。
 */
public class OpenGameRecord {
    private long openGameId;
    private long gameId;
    private long openTime;

    public long getOpenGameId() {
        return openGameId;
    }

    public long getGameId() {
        return gameId;
    }

    public long getOpenTime() {
        return openTime;
    }

    /**
     * Package-private; stamps openTime with the wall clock, so all three fields are 0 until the
     * first call.
     */
    void open(long openGameId, long gameId) {
        this.openGameId = openGameId;
        this.gameId = gameId;
        this.openTime = System.currentTimeMillis();
    }
}
