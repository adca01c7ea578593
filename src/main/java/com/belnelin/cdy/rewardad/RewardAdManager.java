package com.belnelin.cdy.rewardad;

public class RewardAdManager {
    private static RewardAdManager instance;

    public static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }
}
