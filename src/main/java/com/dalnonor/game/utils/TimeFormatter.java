/*
 * Formats a duration in milliseconds as HH:mm:ss; format is an alias for it.
 */
package com.dalnonor.game.utils;

import java.util.Locale;

/**
 * 倒计时显示：毫秒 → HH:mm:ss。
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatDuration(long millis) {
        // Negative input clamps to 0; e.g. 3725000 ms is 3725 s, which gives "01:02:05".
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String format(long millis) {
        return formatDuration(millis);
    }
}
