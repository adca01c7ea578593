/*
 * Static helpers that start the red-envelope open page and the rule or web pages; they hold no
 * state.
 */
package com.belnelin.cdy.manager;

import android.app.Activity;
import android.content.Intent;

import com.belnelin.cdy.payredenvelope.PayRedEnvelopeEntity;
import com.belnelin.cdy.payredenvelope.PayRedEnvelopeOpenActivity;

/**
 * 支付宝红包页的跳转。
 */
public class PayTracker {

    // 拆红包页
    public static void openRedEnvelope(Activity activity, PayRedEnvelopeEntity entity, String from) {
        Intent intent = new Intent(activity, PayRedEnvelopeOpenActivity.class);
        // The open page must read the entity under this same extra key.
        intent.putExtra("payRedEnvelopeEntity", entity);
        activity.startActivity(intent);
    }

    // 活动规则，type 对应配置 ruleUrl1、ruleUrl2…
    public static void openRule(Activity activity, int type) {
        // The rule URL is looked up in config by key, e.g. type 2 reads "ruleUrl2".
        ActivityLauncher.openHelpPage(activity, AppHelper.getInstance().getConfigValue("ruleUrl" + type));
    }

    public static void openWeb(Activity activity, String url, String title) {
        ActivityLauncher.openHelpPageWithTitle(activity, url, title, false);
    }
}
