/*
 * Passes a NewLotteryShowEntity to the listener through its single method.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.NewLotteryShowEntity;

public interface LotteryCallback {
    void callback(NewLotteryShowEntity entity);
}
