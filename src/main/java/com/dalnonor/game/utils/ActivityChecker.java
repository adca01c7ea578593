/*
 * Static helpers for activity liveness checks, a day-granular date number, debug detection and
 * colour-to-hex conversion.
 */
package com.dalnonor.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v4.content.ContextCompat;

import com.dalnonor.game.sdk.AppContext;

import java.util.Calendar;

/**
 * Activity 状态检查和几个小工具。
 */
public final class ActivityChecker {
    private ActivityChecker() {
    }

    /** null，或是正在结束 / 已销毁的 Activity。 */
    public static boolean isInvalid(Context context) {
        if (context == null) {
            return true;
        }
        // Non-Activity contexts, such as the application context, always count as valid.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    /** 今天，写作 yyyyMMdd 的整数，可比大小。 */
    public static int today() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; year*10000 + month*100 + day orders correctly
        // as a plain int, e.g. day 5 of month 3 adds 305.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** 记录「已通知」的时间戳，与 today() 同一刻度，两版打榜页读同一个键。 */
    public static int now() {
        return today();
    }

    public static boolean isDebug() {
        Context context = AppContext.getContext();
        // Reads the debuggable flag from the application info; returns false while AppContext has
        // no context.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** 颜色资源的 "#RRGGBB"。 */
    public static String colorString(int colorRes, Context context) {
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads with zeros, so opaque blue
        // gives "#0000FF".
        return String.format("#%06X", ContextCompat.getColor(context, colorRes) & 0xFFFFFF);
    }
}
