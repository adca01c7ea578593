/*
 * Bounty game with its detail fields added to GameInfo; it is the element type of the bounty list
 * and good-games pages.
 */
package com.dalnonor.game.sdk;

import java.util.List;

/**
 * 赏金游戏及其详情：大图、介绍、点赞数、分数档奖励。
 */
public class GameInfo2 extends GameInfo {
    private String gameImgUrl;
    private String gameDesc;
    private long likeCount;
    private List<ScoreReward> scoreRewards;

    public String getGameImgUrl() {
        return gameImgUrl;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public long getLikeCount() {
        return likeCount;
    }

    /**
     * May be null when the server sends no tiers; unlike getGameTags there is no empty-list
     * fallback.
     */
    public List<ScoreReward> getScoreRewards() {
        return scoreRewards;
    }
}
