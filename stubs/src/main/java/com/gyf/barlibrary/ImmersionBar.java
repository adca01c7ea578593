// Replaces ImmersionBar (com.gyf.barlibrary, not served): sets the status-bar colour, dark font,
// full-screen and hide flags it is given on the activity's (or dialog's) window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity activity;
    private Dialog dialog;
    private int statusBarColor;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean fullScreen;
    private boolean fitsSystemWindows;
    private BarHide barHide;
    private int titleBarId;
    private int statusBarViewId;

    private ImmersionBar(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Activity activity, Dialog dialog) {
        return new ImmersionBar(activity, dialog);
    }

    /** Back to a transparent bar with light text, content under it, nothing hidden. */
    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        darkFont = false;
        darkFontAlpha = 0f;
        fullScreen = false;
        fitsSystemWindows = false;
        barHide = null;
        titleBarId = 0;
        statusBarViewId = 0;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** A "#RRGGBB" colour shown at the given opacity (0..1). */
    public ImmersionBar statusBarColor(String color, float alpha) {
        statusBarColor = ColorUtils.setAlphaComponent(Color.parseColor(color), Math.round(alpha * 255));
        return this;
    }

    public ImmersionBar statusBarColor(String color, String colorTransform, float alpha) {
        return statusBarColor(color, alpha);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    /** alpha darkens the bar instead where the system can't draw dark status-bar text (below API 23). */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    /** Flyme OS's own status-bar text colour; stock Android has no such setting, so it changes nothing here. */
    public ImmersionBar flymeOSStatusBarFontColor(int colorRes) {
        return this;
    }

    /** Content also runs under a transparent navigation bar. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** The content's root keeps clear of the system bars, showing the status-bar colour above it. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /** The view with this id is moved down by the status bar's height. */
    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    /** The view with this id becomes a status-bar-high strip in the status-bar colour. */
    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public void init() {
        Window window = dialog != null ? dialog.getWindow() : activity.getWindow();
        if (window == null) {
            return;
        }
        int color = statusBarColor;
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = ColorUtils.blendARGB(color, Color.BLACK, darkFontAlpha);
            }
        }
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (fullScreen) {
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        } else {
            // Below API 21 the bar's colour can't be set: it is made translucent over the content.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.getDecorView().setSystemUiVisibility(flags);

        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            ViewCompat.requestApplyInsets(root);
        }
        int barHeight = statusBarHeight();
        View titleBar = titleBarId != 0 ? window.findViewById(titleBarId) : null;
        // Tagged so that a second init() doesn't move it down twice.
        if (titleBar != null && titleBar.getTag(titleBarId) == null) {
            titleBar.setTag(titleBarId, Boolean.TRUE);
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += barHeight;
                titleBar.setLayoutParams(params);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + barHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        View barView = statusBarViewId != 0 ? window.findViewById(statusBarViewId) : null;
        if (barView != null) {
            ViewGroup.LayoutParams params = barView.getLayoutParams();
            if (params != null) {
                params.height = barHeight;
                barView.setLayoutParams(params);
            }
            barView.setBackgroundColor(color);
        }
    }

    /** Lets go of the activity and dialog this bar was set up for. */
    public void destroy() {
        activity = null;
        dialog = null;
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
