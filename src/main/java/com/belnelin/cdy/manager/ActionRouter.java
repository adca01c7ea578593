/*
 * Static helpers that open the quiz pages and a few system screens from the caller's context. Each
 * one either builds an Intent itself or hands off to ActivityLauncher. None of them keeps state,
 * so they can be called in any order.
 */
package com.belnelin.cdy.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belnelin.cdy.activity.my.AddPhoneActivity;
import com.belnelin.cdy.majiabao.activity.AnswerMajiaBaoUserActivity;
import com.belnelin.cdy.majiabao.activity.AnswerMixingActivity;
import com.belnelin.cdy.majiabao.activity.AnswerSettingActivity;
import com.belnelin.cdy.majiabao.activity.TabAnswerDetailActivity;

/**
 * 答题页面之间的跳转。
 */
public class ActionRouter {

    // 个人中心
    public static void toUserCenter(Activity activity) {
        activity.startActivity(new Intent(activity, AnswerMajiaBaoUserActivity.class));
    }

    // 积分明细
    public static void toPointsCenter(Activity activity) {
        activity.startActivity(new Intent(activity, AnswerMixingActivity.class));
    }

    // 兑换（提现）
    public static void toRedeem(Activity activity) {
        ActivityLauncher.openCash(activity);
    }

    // 分类答题
    public static void toCategoryAnswer(Activity activity, String category) {
        Intent intent = new Intent(activity, TabAnswerDetailActivity.class);
        // The category is sent under this extra key, so the target page must read the same key to
        // get it back.
        intent.putExtra("com.belnelin.cdy.key_data", category);
        activity.startActivity(intent);
    }

    /**
     * Opens the quiz settings page and, unlike the Activity-based routes, accepts any Context.
     */
    public static void toAccountSettings(Context context) {
        context.startActivity(new Intent(context, AnswerSettingActivity.class));
    }

    // 账号安全：绑定手机
    public static void toSecurity(Context context) {
        context.startActivity(new Intent(context, AddPhoneActivity.class));
    }

    public static void toProfile(Activity activity) {
        // The profile route goes through the launcher's settings method, not a page of its own
        // here.
        ActivityLauncher.openSettings(activity);
    }

    // 系统的应用权限设置页
    public static void openPage(Context context) {
        // The "package:" URI names this app's own package, so the system opens this app's details
        // page, where the user can change its permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public static void openUrl(Activity activity, String url) {
        ActivityLauncher.openHelpPage(activity, url);
    }
}
