/*
 * Leaderboard list entry extending GameInfo with the time left and the player's rank; read-only.
 */
package com.dalnonor.game.sdk;

/**
 * 打榜游戏列表的一项：剩余秒数、我的名次（9999 为未上榜）。
 */
public class DaBangGame extends GameInfo {
    private long realTimeLeft;
    private int myRank;

    public long getRealTimeLeft() {
        return realTimeLeft;
    }

    public int getMyRank() {
        return myRank;
    }
}
