/*
 * Applies a StatusBarStyle to an activity's window by combining the fullscreen, layout and
 * light-status-bar flags with a status bar colour.
 */
package com.dalnonor.game.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 按 StatusBarStyle 设置状态栏。
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void apply(Activity activity, StatusBarStyle style) {
        Window window = activity.getWindow();
        // HIDE only adds the fullscreen window flag and returns, so it acts on every API level and
        // sets no colour.
        if (style == StatusBarStyle.HIDE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        }
        // The colour and light-icon calls need API 23, so on older devices every style except HIDE
        // leaves the bar as it was.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // LIGHT_FLOAT gets layout-fullscreen plus light icons, TRANSPARENT only layout-fullscreen,
        // and LIGHT_BLOCK only light icons over a white bar.
        if (style != StatusBarStyle.LIGHT_BLOCK) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (style != StatusBarStyle.TRANSPARENT) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(style == StatusBarStyle.LIGHT_BLOCK ? Color.WHITE : Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStyle(Activity activity, StatusBarStyle style) {
        apply(activity, style);
    }
}
