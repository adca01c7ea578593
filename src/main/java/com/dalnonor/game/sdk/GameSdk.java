/*
 * Holds the single SdkContext built by init and queues callers that ask for it earlier. whenReady
 * either runs the callback at once or stores it. init then runs every stored callback in the order
 * it was queued.
 */
package com.dalnonor.game.sdk;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.dalnonor.game.opensdk.AppPlatformConfigVo;
import com.dalnonor.game.opensdk.BasicGameListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏中心入口：宿主在 Application.onCreate 里调 {@link #init}。
 * 服务器地址取系统属性 {@value RealNameApi#BASE_URL_PROPERTY}。
 */
public final class GameSdk {
    private static SdkContext sdkContext;
    private static final List<SdkReadyCallback> waiting = new ArrayList<>();

    private GameSdk() {
    }

    public static void init(Application app, AppPlatformConfigVo config, BasicGameListener listener) {
        AppContext.init(app);
        Utils.init(app);
        sdkContext = new SdkContext(config, listener);
        // Copied and cleared before running, so each queued callback runs once and a later init
        // does not replay it.
        List<SdkReadyCallback> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (SdkReadyCallback callback : ready) {
            callback.onReady(sdkContext);
        }
    }

    /** 已初始化时立即回调，否则等 init 之后。 */
    public static void whenReady(Context context, SdkReadyCallback callback) {
        if (sdkContext != null) {
            callback.onReady(sdkContext);
        } else {
            waiting.add(callback);
        }
    }

    public static SdkContext getSdkContext(Context context) {
        // Unlike whenReady, this does not wait: calling it before init throws.
        if (sdkContext == null) {
            throw new IllegalStateException("GameSdk.init 尚未调用");
        }
        return sdkContext;
    }
}
