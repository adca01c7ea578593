/*
 * Static display and package helpers. Many methods are aliases that forward to one implementation,
 * e.g. the dp variants to dpToPx and the size setters to setViewSize. Each reads from the Context
 * it is given, so values follow that context's resources and configuration.
 */
package com.jaltetix.comm_dealer.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes, dp/sp conversions, view sizing, clipboard and package info. Sizes are in pixels;
 * "scaled" values map a length on the 375dp-wide design onto the real screen width.
 */
public class DisplayUtil {

    /**
     * Reference width, in dp, of the design that getScaledWidth and setHeightByDesign scale from.
     */
    private static final int DESIGN_WIDTH = 375;

    /**
     * Pixels per dp for the given context, e.g. 3.0 on a screen three times the baseline density.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp to px, rounded to the nearest pixel: 10dp at density 3 gives 30.
     */
    public static int dpToPx(Context context, float dp) {
        // Math.round rounds halves up, e.g. 2.5dp at density 3 gives 7.5, which becomes 8.
        return Math.round(dp * getDensity(context));
    }

    /**
     * Alias of dpToPx; dp2px, dip2px and dipToPx below forward the same way.
     */
    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, e.g. density 2 with font scale 1.15 turns
        // 14sp into 32.2, which becomes 32.
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Width of the context's current display metrics in pixels, which changes with orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A length of the 375dp design scaled to this screen: 126 on a 750px-wide screen gives 252.
     */
    public static int getScaledWidth(Context context, int designValue) {
        // Multiplies before dividing, so integer division truncates only once; dividing first
        // would lose the value, e.g. 126/375 is 0.
        return designValue * getScreenWidth(context) / DESIGN_WIDTH;
    }

    public static int getScaledValue(Context context, int designValue) {
        return getScaledWidth(context, designValue);
    }

    /**
     * The system's status_bar_height, or 0 when the platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name; getIdentifier returns 0 when it does not
        // exist.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Alias of getStatusBarHeight.
     */
    public static int getDisplayValue(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * Sets the layout size of view in pixels, giving it layout params when it has none.
     */
    public static void setViewSize(Context context, View view, int width, int height) {
        // A view that has not been added to a parent can have null params; fresh
        // ViewGroup.LayoutParams are then created.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        // Both dimensions are set even on reused params, and setLayoutParams requests a new
        // layout.
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * This and the following setters, from setImageSize through the four-argument setViewHeight,
     * all forward unchanged to setViewSize; none of them computes a ratio.
     */
    public static void setImageSize(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setImageViewSize(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setImageLayoutSize(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setLayoutSize(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setViewLayoutSize(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setRatioHeight(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setRatioImage(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setRatioSize(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setViewRatio(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setProgressWidth(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    public static void setViewHeight(Context context, View view, int width, int height) {
        setViewSize(context, view, width, height);
    }

    /**
     * Sizes the guide line: width in dp, height (the distance it spans) in pixels.
     */
    public static void showGuideOffset(Context context, View view, int widthDp, int heightPx) {
        // For example, widthDp 2 at density 3 gives a width of 6px, and heightPx is used as is.
        setViewSize(context, view, dpToPx(context, widthDp), heightPx);
    }

    /**
     * Height given in dp of the 375dp design, scaled to width.
     */
    public static void setHeightByDesign(Context context, View view, int width, int heightDp) {
        // Integer math with the multiplication first: heightDp 100 with width 750 gives 75000/375
        // = 200; heightDp is never converted by density.
        setViewSize(context, view, width, heightDp * width / DESIGN_WIDTH);
    }

    public static void setViewHeight(Context context, View view, int height) {
        // Unlike setViewSize, this requires existing layout params; a view without them throws
        // NullPointerException here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewWidth(Context context, View view, int width) {
        // Only the width changes; the height keeps its current value.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Fresco's form of a resource image, e.g. res://com.belnelin.cdy/2131492864.
     */
    public static Uri getResourceUri(Context context, int resId) {
        // Built from the package name and the numeric id, so the uri names the resource by id, not
        // by name.
        return Uri.parse("res://" + context.getPackageName() + "/" + resId);
    }

    /**
     * Alias of getResourceUri; resourceToUri and resourceUri below do the same.
     */
    public static Uri resIdToUri(Context context, int resId) {
        return getResourceUri(context, resId);
    }

    public static Uri resourceToUri(Context context, int resId) {
        return getResourceUri(context, resId);
    }

    public static Uri resourceUri(Context context, int resId) {
        return getResourceUri(context, resId);
    }

    /**
     * Id of a mipmap (or, failing that, drawable) named name, 0 when neither exists.
     */
    public static int getResourceId(Context context, String name) {
        // The mipmap wins when both types define the name.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? id : getDrawableId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static void copyToClipboard(String text, Context context) {
        // Sets a plain-text clip labelled "text", replacing whatever the clipboard held.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Alias of copyToClipboard.
     */
    public static void copyText(String text, Context context) {
        copyToClipboard(text, context);
    }

    /**
     * The clipboard's first text, "" when it holds none.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Covers no clip, an empty clip, and a first item without text, e.g. an item holding only
        // a uri; later items are never read.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static String getVersionName(Context context) {
        try {
            // getPackageInfo declares the checked exception, and the name falls back to an empty
            // string when it is thrown; versionName itself can be null when the manifest sets
            // none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The installed versionCode, 0 when the package can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The UMENG_CHANNEL meta-data of the manifest, null when absent.
     */
    public static String getChannelCode(Context context) {
        try {
            // GET_META_DATA is needed or metaData stays null; getString returns null for a missing
            // key and also for a non-string value, such as a channel written in the manifest as a
            // pure number.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
