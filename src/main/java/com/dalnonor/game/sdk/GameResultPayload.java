/*
 * Holds either a round result copied from a GameResult or a cur/total progress pair; fields the
 * chosen constructor does not set keep their defaults (false, 0, null).
 */
package com.dalnonor.game.sdk;

/**
 * 回给 H5 的一局结果或进度。
 */
public class GameResultPayload {
    private boolean gotReward;
    private double reward;
    private String rewardMessage;
    private long score;
    private long cur;
    private long total;

    /**
     * Copies the reward flag, amount, message and submitted score; reward ids and rankings are not
     * carried over.
     */
    public GameResultPayload(GameResult result) {
        gotReward = result.isGotReward();
        reward = result.getReward();
        rewardMessage = result.getRewardMessage();
        score = result.getSubmitScore();
    }

    public GameResultPayload(long cur, long total) {
        this.cur = cur;
        this.total = total;
    }
}
