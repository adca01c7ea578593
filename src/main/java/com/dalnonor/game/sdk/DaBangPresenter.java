/*
 * Presenter for a leaderboard game page: each public method posts one request through RealNameApi
 * with the game id and reports the parsed data to DaBangView, while the static overloads send the
 * same requests to any caller's callback.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.base.opensdk.ErrMsg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 打榜游戏详情：详情、参与玩家、获奖人数、上期结果、点赞。
 */
public class DaBangPresenter extends BasePresenter<DaBangView> {

    public DaBangPresenter(DaBangView view) {
        super(view);
    }

    public void loadGameDetail(long gameId) {
        RealNameApi.post("game/dabang/detail", new TypeToken<ApiResponse<DaBangInfo>>() { }.getType(),
                new RealNameApi.DataCallback<DaBangInfo>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, DaBangInfo data) {
                        // Reported as success only when the call succeeded and data is present, so
                        // the view never gets success with null data.
                        view.onGameDetailLoaded(success && data != null, errMsg, data);
                    }
                }, "gameId", gameId);
    }

    public void loadPlayers(long gameId) {
        loadPlayers(gameId, new RealNameApi.DataCallback<List<String>>() {
            @Override
            void onData(boolean success, ErrMsg errMsg, List<String> data) {
                view.showPlayers(success && data != null, errMsg, data);
            }
        });
    }

    /**
     * Package-level static variant taking any callback; the instance method wraps it for the view.
     */
    static void loadPlayers(long gameId, RealNameApi.DataCallback<List<String>> callback) {
        RealNameApi.post("game/players", new TypeToken<ApiResponse<List<String>>>() { }.getType(), callback, "gameId", gameId);
    }

    public void loadRewardCount(long gameId) {
        loadRewardCount(gameId, new RealNameApi.DataCallback<Long>() {
            @Override
            void onData(boolean success, ErrMsg errMsg, Long data) {
                // Unlike the other loads, success is passed as is and a null count becomes 0.
                view.showRewardCount(success, errMsg, data == null ? 0 : data);
            }
        });
    }

    static void loadRewardCount(long gameId, RealNameApi.DataCallback<Long> callback) {
        RealNameApi.post("game/reward/count", new TypeToken<ApiResponse<Long>>() { }.getType(), callback, "gameId", gameId);
    }

    public void loadAttendResult(long gameId) {
        RealNameApi.post("game/dabang/attend", new TypeToken<ApiResponse<AttendResult>>() { }.getType(),
                new RealNameApi.DataCallback<AttendResult>() {
                    @Override
                    void onData(boolean success, ErrMsg errMsg, AttendResult data) {
                        view.onAttendResult(success && data != null, errMsg, data);
                    }
                }, "gameId", gameId);
    }

    public void sendLike(long gameId) {
        sendLike(gameId, "game/like");
    }

    /**
     * Any endpoint path can be given; the instance sendLike uses game/like.
     */
    static void sendLike(long gameId, String action) {
        // The response is parsed as a raw ApiResponse, and the callback ignores success and errors
        // alike.
        RealNameApi.post(action, ApiResponse.class, new ResultCallback<ApiResponse>() {
            @Override
            public void onResult(boolean success, ErrMsg errMsg, ApiResponse response) {
            }
        }, "gameId", gameId);
    }
}
