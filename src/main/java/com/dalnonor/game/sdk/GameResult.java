/*
 * Server reply to a score submission: whether a reward was earned, its amount and message, the
 * reward ids, the submitted score, and an updated ranking that the presenter copies into its list
 * when present.
 */
package com.dalnonor.game.sdk;

import java.util.List;

/**
 * 提交成绩的结果。
 */
public class GameResult {
    private boolean gotReward;
    private String rewardMessage;
    private List<Long> rewardIds;
    private long submitScore;
    private double reward;
    private List<RankingItem> rankings;

    public boolean isGotReward() {
        return gotReward;
    }

    public String getRewardMessage() {
        return rewardMessage;
    }

    public List<Long> getRewardIds() {
        return rewardIds;
    }

    public long getSubmitScore() {
        return submitScore;
    }

    public double getReward() {
        return reward;
    }

    public List<RankingItem> getRankings() {
        return rankings;
    }
}
