/*
 * GameHandler given with a finished bounty task; the host sets the flag to suppress the default
 * reward dialog.
 */
package com.dalnonor.game.opensdk.handlers;

import android.app.Activity;

/**
 * 赏金任务完成的句柄；宿主可关掉默认的奖励提示框。
 */
public class ShangJinGameHandler extends GameHandler {
    /**
     * False until the host sets it.
     */
    private boolean notShowDefaultDialog;

    public ShangJinGameHandler(Activity activity) {
        super(activity);
    }

    public boolean isNotShowDefaultDialog() {
        return notShowDefaultDialog;
    }

    public void setNotShowDefaultDialog(boolean notShowDefaultDialog) {
        this.notShowDefaultDialog = notShowDefaultDialog;
    }
}
