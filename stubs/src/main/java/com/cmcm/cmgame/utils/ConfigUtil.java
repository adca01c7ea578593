// Stand-in for the cmgame mini-game SDK's ConfigUtil (outside SDK, not served): the SDK's remote config can't be
// had, so every key gives its default.
package com.cmcm.cmgame.utils;

public final class ConfigUtil {

    public static <T> T getConfig(String section, String key, T def, Class<T> type) {
        return def;
    }
}
