/*
 * Immutable pair of the platform configuration and the game listener that SdkReadyCallback
 * receives; the constructor is package-private, so only code in this package creates one, and both
 * fields are final.
 */
package com.dalnonor.game.sdk;

import com.dalnonor.game.opensdk.AppPlatformConfigVo;
import com.dalnonor.game.opensdk.BasicGameListener;

/**
 * 宿主初始化时给出的配置和监听。
 */
public class SdkContext {
    private final AppPlatformConfigVo platformConfig;
    private final BasicGameListener gameListener;

    SdkContext(AppPlatformConfigVo platformConfig, BasicGameListener gameListener) {
        this.platformConfig = platformConfig;
        this.gameListener = gameListener;
    }

    public BasicGameListener getGameListener() {
        return gameListener;
    }

    public AppPlatformConfigVo getPlatformConfig() {
        return platformConfig;
    }
}
