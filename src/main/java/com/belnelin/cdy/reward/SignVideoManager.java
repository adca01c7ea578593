package com.belnelin.cdy.reward;

public class SignVideoManager {
    private static SignVideoManager instance;

    public static SignVideoManager getInstance() {
        if (instance == null) {
            instance = new SignVideoManager();
        }
        return instance;
    }
}
