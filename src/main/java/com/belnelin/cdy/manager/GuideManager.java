package com.belnelin.cdy.manager;

public class GuideManager {
    private static GuideManager instance;

    public static GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }
}
