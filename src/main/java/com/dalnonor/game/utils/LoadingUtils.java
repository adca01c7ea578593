/*
 * Keeps at most one progress dialog in a static field: show closes any earlier dialog before
 * creating a new one, and every other method delegates to show or hide.
 */
package com.dalnonor.game.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的「加载中」对话框。
 */
public final class LoadingUtils {
    private static ProgressDialog dialog;

    private LoadingUtils() {
    }

    /** 列表开始首次加载时显示。 */
    public static void init(Context context) {
        show(context);
    }

    public static void show(Context context) {
        // A non-Activity or dead context returns before hide runs, so an earlier dialog stays up.
        if (!(context instanceof Activity) || ActivityChecker.isInvalid(context)) {
            return;
        }
        hide();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            // Dismisses only while the dialog is showing and its activity is still alive; the
            // reference is cleared either way, so the next show starts fresh.
            if (dialog.isShowing() && !ActivityChecker.isInvalid(dialog.getOwnerActivity() == null
                    ? dialog.getContext() : dialog.getOwnerActivity())) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public static void dismiss() {
        hide();
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void hideLoading() {
        hide();
    }
}
