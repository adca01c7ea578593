/*
 * Base handle handed to host callbacks, exposing the game activity it was built with.
 */
package com.dalnonor.game.opensdk.handlers;

import android.app.Activity;

/**
 * 交给宿主的游戏页句柄。
 */
public class GameHandler {
    private final Activity activity;

    public GameHandler(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
