/*
 * Loads the current platform user's avatar into an ImageView through ImageLoader with a default
 * drawable placeholder; loadMyAvatar makes the same call.
 */
package com.dalnonor.game.utils;

import android.widget.ImageView;

import com.dalnonor.game.R;
import com.dalnonor.game.opensdk.PlatformLoginUser;
import com.dalnonor.game.sdk.ImageLoader;
import com.dalnonor.game.sdk.PlatformUserHelper;

/**
 * 显示当前登录用户的头像（没有时是默认头像）。
 */
public final class AvatarHelper {
    private AvatarHelper() {
    }

    public static void loadUserAvatar(ImageView view) {
        PlatformLoginUser user = PlatformUserHelper.getCurrentUser();
        // With no logged-in user, a null url is passed together with the placeholder.
        ImageLoader.loadWithPlaceholder(view, R.drawable.bg_tou, user == null ? null : user.getAvatar());
    }

    public static void loadMyAvatar(ImageView view) {
        loadUserAvatar(view);
    }
}
