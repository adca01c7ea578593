/*
 * Static dp-to-pixel conversion and screen size in dp, all taken from the system display metrics
 * rather than from a given context.
 */
package com.dalnonor.game.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp 与像素换算、屏幕尺寸（dp）。
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds non-negative values, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return (int) (dpToPx(dp) + 0.5f);
    }

    public static float dpToPx(float dp) {
        return dp * metrics().density;
    }

    public static float getScreenWidthDp() {
        return metrics().widthPixels / metrics().density;
    }

    public static float getScreenHeightDp() {
        return metrics().heightPixels / metrics().density;
    }

    public static float screenWidth() {
        return getScreenWidthDp();
    }

    public static boolean isLandscape() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
