/*
 * One in-game ranking row; the presenter receives lists of these from the ranking and score-submit
 * requests.
 */
package com.dalnonor.game.sdk;

/**
 * 游戏内排行的一行。
 */
public class RankingItem {
    private String avatar;
    private String nickname;
    private long score;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public long getScore() {
        return score;
    }
}
