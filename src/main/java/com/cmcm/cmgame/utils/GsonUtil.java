/*
 * Converts between JSON text and objects using a new Gson for each call. Every method is
 * synchronized on the class, so conversions run one at a time.
 */
package com.cmcm.cmgame.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson工具类，线程安全.
 */
public class GsonUtil {

    private static synchronized Object parseJsonType(Type type, String jsonStr) {
        try {
            // Null, empty or whitespace-only input, and any parse error, all give null instead of
            // throwing.
            if (jsonStr != null && !"".equals(jsonStr.trim())) {
                Gson gson = new Gson();
                return gson.fromJson(jsonStr, type);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
    public static synchronized Object parseJson(TypeToken<?> token, String jsonStr) {
        return parseJsonType(token.getType(), jsonStr);
    }

    public static synchronized String toJson(Object obj) {
        // A null object, or a failed serialization, yields an empty string rather than null.
        if (obj != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(obj);
                return json;
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }
}
