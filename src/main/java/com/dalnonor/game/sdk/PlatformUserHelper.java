/*
 * Asks the host app for the logged-in user once the SDK is ready, and caches the latest answer in
 * a static field.
 */
package com.dalnonor.game.sdk;

import android.app.Activity;

import com.dalnonor.base.core.SuccessCallback;
import com.dalnonor.game.opensdk.AppPlatformConfigVo;
import com.dalnonor.game.opensdk.PlatformLoginUser;
import com.dalnonor.game.opensdk.handlers.GameHandler;

/**
 * 向宿主要登录用户，并记住最近一次的用户。
 */
public final class PlatformUserHelper {
    private static PlatformLoginUser currentUser;

    private PlatformUserHelper() {
    }

    public static void requestLoginUser(final Activity activity, final SuccessCallback<PlatformLoginUser> callback) {
        // Waits for GameSdk.init if needed, so an early call is queued rather than failing.
        GameSdk.whenReady(activity, new SdkReadyCallback() {
            @Override
            public void onReady(SdkContext control) {
                control.getGameListener().requestLoginUser(new GameHandler(activity), new SuccessCallback<PlatformLoginUser>() {
                    @Override
                    public void onSuccess(PlatformLoginUser user) {
                        // Cached before forwarding, so getCurrentUser already returns this user
                        // inside the callback.
                        currentUser = user;
                        callback.onSuccess(user);
                    }
                });
            }
        });
    }

    /**
     * Null until the host first reports a user.
     */
    public static PlatformLoginUser getCurrentUser() {
        return currentUser;
    }

    public static AppPlatformConfigVo getUserStatus(Activity activity) {
        return CurrencyTypes.getPlatformConfig(activity);
    }
}
