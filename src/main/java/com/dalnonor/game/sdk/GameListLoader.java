/*
 * Loads one page of ranked or bounty games through a shared generic loader; each public overload
 * fixes the endpoint and the JSON type. A static stale flag, set by register, makes the next
 * request ask for fresh data whatever refresh value the caller passes.
 */
package com.dalnonor.game.sdk;

import android.app.Activity;

import com.dalnonor.base.opensdk.ErrMsg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 打榜、赏金游戏列表的分页加载。打开过游戏后，下一次加载要求服务器给出最新数据（名次、奖池会变）。
 */
public final class GameListLoader {
    /**
     * Set by register and cleared by the next load; both list kinds share it, so whichever list
     * loads first consumes it.
     */
    private static boolean stale;

    private GameListLoader() {
    }

    /** 游戏页打开时登记。 */
    public static void register(Activity gameActivity) {
        stale = true;
    }

    /**
     * Success hands over the page's list, or null when the page itself is missing; failure passes
     * the ErrMsg on.
     */
    private static <T> void load(String action, boolean refresh, int page, int size, final ListCallback<T> callback, TypeToken<ApiResponse<PageData<T>>> type) {
        RealNameApi.post(action, type.getType(), new RealNameApi.DataCallback<PageData<T>>() {
            @Override
            void onData(boolean success, ErrMsg errMsg, PageData<T> data) {
                if (success) {
                    callback.onSuccess(data == null ? null : data.getData());
                } else {
                    callback.onFail(errMsg);
                }
            }
        }, "refresh", refresh || stale, "page", page, "size", size);
        // Cleared as soon as the request is sent, not when it succeeds. E.g. stale true with
        // refresh false sends refresh=true once, and later loads send false.
        stale = false;
    }

    public static void load(boolean refresh, int page, int size, DaBangCallback callback) {
        // The anonymous TypeToken subclass keeps the full generic type so Gson builds DaBangGame
        // elements.
        load("game/dabang/list", refresh, page, size, callback, new TypeToken<ApiResponse<PageData<DaBangGame>>>() { });
    }

    public static void load(boolean refresh, int page, int size, ShangJinCallback callback) {
        load("game/shangjin/list", refresh, page, size, callback, new TypeToken<ApiResponse<PageData<GameInfo2>>>() { });
    }

    public interface ListCallback<T> {
        void onSuccess(List<T> results);

        void onFail(ErrMsg errMsg);
    }

    public interface DaBangCallback extends ListCallback<DaBangGame> {
    }

    public interface ShangJinCallback extends ListCallback<GameInfo2> {
    }
}
