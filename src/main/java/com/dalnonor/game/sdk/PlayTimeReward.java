/*
 * Server state of the play-time red packet for one game, returned by the info, refresh and receive
 * requests.
 */
package com.dalnonor.game.sdk;

/**
 * 玩游戏时长红包的状态。
 */
public class PlayTimeReward {
    private boolean enabled;
    private int currentPlaySeconds;
    private int perPlayRewardSeconds;
    private int todayReceiveTimes;
    private int maxTimesPerDay;
    /**
     * Sent back as refreshKey by RealNameApi.refreshPlayTimeReward.
     */
    private String refreshKey;
    private long rewardCoins;
    private String rewardItemWithCount;

    public boolean isEnabled() {
        return enabled;
    }

    public int getCurrentPlaySeconds() {
        return currentPlaySeconds;
    }

    public int getPerPlayRewardSeconds() {
        return perPlayRewardSeconds;
    }

    public int getTodayReceiveTimes() {
        return todayReceiveTimes;
    }

    public int getMaxTimesPerDay() {
        return maxTimesPerDay;
    }

    public String getRefreshKey() {
        return refreshKey;
    }

    public long getRewardCoins() {
        return rewardCoins;
    }

    public String getRewardItemWithCount() {
        return rewardItemWithCount;
    }
}
