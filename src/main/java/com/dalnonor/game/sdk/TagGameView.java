/*
 * Receives one page of tag games; refresh tells whether that page starts a new list.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.base.opensdk.ErrMsg;

import java.util.List;

/**
 * 某个标签的游戏列表。
 */
public interface TagGameView {
    void onGamesLoaded(boolean refresh, boolean success, ErrMsg errMsg, List<GameInfo> games);
}
