/*
 * Callback surface for the ranked-game detail screen; each method gets a success flag, an ErrMsg
 * and its loaded payload: the detail, the players, a reward count or an attend result.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.base.opensdk.ErrMsg;

import java.util.List;

/**
 * 打榜游戏详情页。
 */
public interface DaBangView {
    void onGameDetailLoaded(boolean success, ErrMsg errMsg, DaBangInfo gameDetail);

    void showPlayers(boolean success, ErrMsg errMsg, List<String> players);

    void showRewardCount(boolean success, ErrMsg errMsg, long count);

    void onAttendResult(boolean success, ErrMsg errMsg, AttendResult result);
}
