/*
 * Details of a claimed playtime red packet, passed to BasicGameListener.onPlayTimeReward; setters
 * chain.
 */
package com.dalnonor.game.opensdk;

/**
 * 领到的时长红包。
 */
public class PlayTimeRewardInfo {
    /**
     * Coin amount as a whole number.
     */
    private long rewardCoins;
    private String rewardItemWithCount;

    public long getRewardCoins() {
        return rewardCoins;
    }

    public PlayTimeRewardInfo setRewardCoins(long rewardCoins) {
        this.rewardCoins = rewardCoins;
        return this;
    }

    public String getRewardItemWithCount() {
        return rewardItemWithCount;
    }

    public PlayTimeRewardInfo setRewardItemWithCount(String rewardItemWithCount) {
        this.rewardItemWithCount = rewardItemWithCount;
        return this;
    }
}
