/*
 * Sends one Umeng event per track call, with action and page as attributes. The application
 * instance is used as the context.
 */
package com.belnelin.cdy.analytics;

import com.umeng.analytics.MobclickAgent;
import com.belnelin.cdy.YdApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 带属性的统计事件（友盟）：事件名、动作与来源页。
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void track(String event, String action, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        // A null page is sent as an empty value, so the attribute map never holds null.
        map.put("page", page == null ? "" : page);
        MobclickAgent.onEvent(YdApplication.getInstance(), event, map);
    }
}
