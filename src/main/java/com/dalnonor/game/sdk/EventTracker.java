/*
 * Sends an analytics event to the platform as a fire-and-forget POST carrying eventId, label and
 * one caller-chosen key and value, with an empty result handler.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.base.opensdk.ErrMsg;

/**
 * 把统计事件报给游戏平台，不关心结果。
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void onEvent(String eventId, String label, String key, String value) {
        RealNameApi.post("game/event", ApiResponse.class, new ResultCallback<ApiResponse>() {
            @Override
            public void onResult(boolean success, ErrMsg errMsg, ApiResponse response) {
            }
        }, "eventId", eventId, "label", label, key, value);
    }
}
