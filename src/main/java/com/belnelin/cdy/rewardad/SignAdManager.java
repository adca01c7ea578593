package com.belnelin.cdy.rewardad;

public class SignAdManager {
    private static SignAdManager instance;

    public static SignAdManager getInstance() {
        if (instance == null) {
            instance = new SignAdManager();
        }
        return instance;
    }
}
