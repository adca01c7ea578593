/*
 * Static access to the platform config held by the SDK context; getCurrent reads its currency
 * using the application context from AppContext.
 */
package com.dalnonor.game.sdk;

import android.content.Context;

import com.dalnonor.game.opensdk.AppPlatformConfigVo;

/**
 * 奖励币种（"Money" 为现金）和平台配置。
 */
public final class CurrencyTypes {
    private CurrencyTypes() {
    }

    public static String getCurrent() {
        return getPlatformConfig(AppContext.getContext()).getCurrencyType();
    }

    public static AppPlatformConfigVo getPlatformConfig(Context context) {
        return GameSdk.getSdkContext(context).getPlatformConfig();
    }
}
