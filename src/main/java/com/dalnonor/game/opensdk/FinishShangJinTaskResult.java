/*
 * Value object passed to EarningGameListener.onFinishShangJinTask describing one finished bounty
 * round; setters return this for chaining.
 */
package com.dalnonor.game.opensdk;

import java.util.List;

/**
 * 赏金游戏一局的结果：分数和得到的奖励。
 */
public class FinishShangJinTaskResult {
    /**
     * Game id as a long, while DaBangGameHandler keeps its game id as a string.
     */
    private long gameId;
    private String gameName;
    /**
     * Ids of the rewards granted in the round; null unless set.
     */
    private List<Long> rewardIds;
    private long score;
    /**
     * Reward amount as a decimal, unlike the whole-number score.
     */
    private double reward;

    public long getGameId() {
        return gameId;
    }

    public FinishShangJinTaskResult setGameId(long gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getGameName() {
        return gameName;
    }

    public FinishShangJinTaskResult setGameName(String gameName) {
        this.gameName = gameName;
        return this;
    }

    public List<Long> getRewardIds() {
        return rewardIds;
    }

    public FinishShangJinTaskResult setRewardIds(List<Long> rewardIds) {
        this.rewardIds = rewardIds;
        return this;
    }

    public long getScore() {
        return score;
    }

    public FinishShangJinTaskResult setScore(long score) {
        this.score = score;
        return this;
    }

    public double getReward() {
        return reward;
    }

    public FinishShangJinTaskResult setReward(double reward) {
        this.reward = reward;
        return this;
    }
}
