/*
 * Presenter for the score-reward game detail screen. Each load method sends one request and passes
 * its outcome to the matching ShangJinGameView method, while submitLike sends a like and reports
 * nothing back. The loads are independent and can be called in any order.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.base.opensdk.ErrMsg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 赏金游戏详情：详情、参与玩家头像、获奖人数、点赞。
 */
public class ShangJinGamePresenter extends BasePresenter<ShangJinGameView> {

    public ShangJinGamePresenter(ShangJinGameView view) {
        super(view);
    }

    public void loadGameInfo(long gameId) {
        RealNameApi.post("game/shangjin/detail", new TypeToken<ApiResponse<GameInfo2>>() { }.getType(),
                new RealNameApi.DataCallback<GameInfo2>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, GameInfo2 data) {
                        // Success is reported only when the request succeeded and a body was
                        // parsed, so the view never gets success together with a null info.
                        view.onGameInfoLoaded(success && data != null, errMsg, data);
                    }
                }, "gameId", gameId);
    }

    public void loadPlayerAvatars(long gameId) {
        DaBangPresenter.loadPlayers(gameId, new RealNameApi.DataCallback<List<String>>() {
            @Override
            void onData(boolean success, ErrMsg errMsg, List<String> data) {
                view.onPlayerAvatarsLoaded(success && data != null, errMsg, data);
            }
        });
    }

    public void loadRewardCount(long gameId) {
        DaBangPresenter.loadRewardCount(gameId, new RealNameApi.DataCallback<Long>() {
            @Override
            void onData(boolean success, ErrMsg errMsg, Long data) {
                // A missing count becomes 0 because the view takes a primitive long; success
                // passes through unchanged, so success with 0 can also mean no data.
                view.onRewardCountLoaded(success, errMsg, data == null ? 0 : data);
            }
        });
    }

    public void submitLike(long gameId) {
        DaBangPresenter.sendLike(gameId, "game/like");
    }
}
