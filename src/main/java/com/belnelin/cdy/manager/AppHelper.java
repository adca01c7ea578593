package com.belnelin.cdy.manager;

public class AppHelper {
    private static AppHelper instance;

    public static AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }
}
