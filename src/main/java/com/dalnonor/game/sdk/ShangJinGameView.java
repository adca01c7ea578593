/*
 * ShangJinGamePresenter calls these; for info and avatars it passes success only with non-null
 * data, and a missing count arrives as 0.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.base.opensdk.ErrMsg;

import java.util.List;

/**
 * 赏金游戏详情页。
 */
public interface ShangJinGameView {
    void onGameInfoLoaded(boolean success, ErrMsg errMsg, GameInfo2 info);

    void onPlayerAvatarsLoaded(boolean success, ErrMsg errMsg, List<String> avatars);

    void onRewardCountLoaded(boolean success, ErrMsg errMsg, long count);
}
