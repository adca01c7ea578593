/*
 * Optional host callback run after a leaderboard game submits its score.
 */
package com.dalnonor.game.opensdk;

import com.dalnonor.game.opensdk.handlers.DaBangGameHandler;

/**
 * 打榜游戏提交成绩后通知宿主。
 */
public interface GameEventAware {
    void afterSubmitDaBangGame(DaBangGameHandler handler);
}
