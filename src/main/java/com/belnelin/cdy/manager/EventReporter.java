/*
 * Sends analytics events and error reports through MobclickAgent. Some events are limited to one
 * report per day: the last reported formatted date is stored under the event key in
 * YdApplication's preferences. The once-per-day test compares that stored string with today's
 * DateUtil.formatDate result, so the limit follows whatever granularity that format has. The two
 * session trackers add a second condition, DateUtil.isCurrentHourBefore, and each keeps its own
 * persistent boolean flag that decides whether the "still before" branch may report. The error
 * methods log locally and then send a prefixed string.
 */
package com.belnelin.cdy.manager;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.YdApplication;

public class EventReporter {

    /**
     * Reports key at most once per formatted date. An empty stored value (first call) or a stored
     * date that differs from today both store today and then send the event, with key as both
     * event id and label. A second call on the same day finds equal strings and sends nothing.
     */
    public static void onEventOncePerDay(Activity mContext, String key) {
        String lastDate = YdApplication.getInstance().getPrefString(key);
        String currentDate = DateUtil.formatDate(System.currentTimeMillis());
        if (StringUtil.isNotEmpty(lastDate)) {
            if (!lastDate.equals(currentDate)) {
                YdApplication.getInstance().putString2(key, currentDate);
                MobclickAgent.onEvent(mContext, key, key);
            }
        } else {
            YdApplication.getInstance().putString2(key, currentDate);
            MobclickAgent.onEvent(mContext, key, key);
        }
    }

    /**
     * currentDate is the value passed to DateUtil.isCurrentHourBefore, while today is the
     * formatted date kept under key. Once that check fails, the event is reported and the
     * land flag is set true. While it still passes, the event is reported only if the flag is
     * false.
     */
    public static void trackNewYearLandSession(String currentDate, Activity mContext, String key) {
        String lastDate = YdApplication.getInstance().getPrefString(key);
        String today = DateUtil.formatDate(System.currentTimeMillis());
        if (StringUtil.isNotEmpty(lastDate)) {
            // Only a new day gets past this test; when the stored date equals today nothing is
            // written, sent or logged.
            if (!lastDate.equals(today)) {
                if (!DateUtil.isCurrentHourBefore(currentDate)) {
                    // The flag name is fixed, so every key passed to this method shares one flag.
                    // Because it is set true here, the else-if branch below stays silent on every
                    // later day, even while isCurrentHourBefore returns true.
                    YdApplication.getInstance().putBoolean2("sp_new_year_session_land_four", true);
                    YdApplication.getInstance().putString2(key, today);
                    MobclickAgent.onEvent(mContext, key, key);
                    Logger.error("land====1111", "上传====");
                } else if (!YdApplication.getInstance().getBoolean("sp_new_year_session_land_four", false)) {
                    YdApplication.getInstance().putString2(key, today);
                    MobclickAgent.onEvent(mContext, key, key);
                    YdApplication.getInstance().putBoolean2("sp_new_year_session_land_four", false);
                    Logger.error("land====2222", "上传====");
                }
            }
        } else {
            // First call for this key: the same two branches run without the date test, so the
            // call reports unless isCurrentHourBefore passes and an earlier call has already set
            // the shared flag.
            if (!DateUtil.isCurrentHourBefore(currentDate)) {
                YdApplication.getInstance().putBoolean2("sp_new_year_session_land_four", true);
                YdApplication.getInstance().putString2(key, today);
                MobclickAgent.onEvent(mContext, key, key);
                Logger.error("land====33333", "上传====");
            } else if (!YdApplication.getInstance().getBoolean("sp_new_year_session_land_four", false)) {
                YdApplication.getInstance().putString2(key, today);
                MobclickAgent.onEvent(mContext, key, key);
                Logger.error("land====4444", "上传====");
            }
        }
    }

    /**
     * Same branching as trackNewYearLandSession, but with its own flag
     * sp_new_year_rain_session_four, so the land and rain trackers never change each other's
     * state.
     */
    public static void trackNewYearRainSession(String currentDate, Activity mContext, String key) {
        String lastDate = YdApplication.getInstance().getPrefString(key);
        String today = DateUtil.formatDate(System.currentTimeMillis());
        if (StringUtil.isNotEmpty(lastDate)) {
            if (!lastDate.equals(today)) {
                if (!DateUtil.isCurrentHourBefore(currentDate)) {
                    YdApplication.getInstance().putBoolean2("sp_new_year_rain_session_four", true);
                    YdApplication.getInstance().putString2(key, today);
                    MobclickAgent.onEvent(mContext, key, key);
                    Logger.error("rain====1111", "上传====");
                } else if (!YdApplication.getInstance().getBoolean("sp_new_year_rain_session_four", false)) {
                    YdApplication.getInstance().putString2(key, today);
                    MobclickAgent.onEvent(mContext, key, key);
                    YdApplication.getInstance().putBoolean2("sp_new_year_rain_session_four", false);
                    Logger.error("rain====2222", "上传====");
                }
            }
        } else {
            if (!DateUtil.isCurrentHourBefore(currentDate)) {
                YdApplication.getInstance().putBoolean2("sp_new_year_rain_session_four", true);
                YdApplication.getInstance().putString2(key, today);
                MobclickAgent.onEvent(mContext, key, key);
                Logger.error("rain====3333", "上传====");
            } else if (!YdApplication.getInstance().getBoolean("sp_new_year_rain_session_four", false)) {
                YdApplication.getInstance().putString2(key, today);
                MobclickAgent.onEvent(mContext, key, key);
                Logger.error("rain====4444", "上传====");
            }
        }
    }

    /**
     * Sends key as an event with no label and no per-day limit.
     */
    public static void onEvent(Activity mContext, String key) {
        MobclickAgent.onEvent(mContext, key);
    }

    /**
     * Sends the error text after a fixed prefix, so these reports carry a different prefix from
     * the two load-failure reports below.
     */
    public static void reportVersionError(Context mContext, String error) {
        MobclickAgent.reportError(mContext, "版本号262" + error);
    }

    /**
     * Logs first, then reports. The reported text starts with the log tag text plus a fixed
     * suffix, followed by the error.
     */
    public static void reportPangleLoadFailure(Context mContext, String error) {
        Logger.error("穿山甲加载视频失败", error);
        MobclickAgent.reportError(mContext, "穿山甲加载视频失败262" + error);
    }

    /**
     * Same pattern as reportPangleLoadFailure, with its own tag and prefix.
     */
    public static void reportYouliangLoadFailure(Context mContext, String error) {
        Logger.error("优量汇加载视频失败", error);
        MobclickAgent.reportError(mContext, "优量汇加载视频失败262" + error);
    }
}
