/*
 * Optional host callback run when a bounty game task finishes, given the handler and the result.
 */
package com.dalnonor.game.opensdk;

import com.dalnonor.game.opensdk.handlers.ShangJinGameHandler;

/**
 * 赏金游戏完成任务时通知宿主。
 */
public interface EarningGameListener {
    void onFinishShangJinTask(ShangJinGameHandler handler, FinishShangJinTaskResult result);
}
