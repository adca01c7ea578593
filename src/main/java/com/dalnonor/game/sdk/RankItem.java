/*
 * One row of a ranked-game leaderboard: rank, player name, avatar URL, score and reward amount,
 * read-only once Gson fills it.
 */
package com.dalnonor.game.sdk;

/**
 * 打榜榜单的一行。
 */
public class RankItem {
    private int rankIndex;
    private String nickName;
    private String headImgUrl;
    private long score;
    private double reward;

    public int getRankIndex() {
        return rankIndex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public long getScore() {
        return score;
    }

    public double getReward() {
        return reward;
    }
}
