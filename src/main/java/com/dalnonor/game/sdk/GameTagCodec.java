/*
 * Turns objects into JSON strings with the shared Gson and back; encode and decode are aliases of
 * toJson and fromJson.
 */
package com.dalnonor.game.sdk;

import com.google.gson.JsonParseException;

/**
 * 把游戏标签、启动参数等对象编成 JSON 放进 Bundle，再解回来。
 */
public final class GameTagCodec {
    private GameTagCodec() {
    }

    public static String toJson(Object value) {
        return RealNameApi.GSON.toJson(value);
    }

    /** 解不出时返回 null。 */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Catching JsonParseException covers malformed JSON; a null input string also yields
            // null.
            return RealNameApi.GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String encode(Object value) {
        return toJson(value);
    }

    public static <T> T decode(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
