/*
 * Keeps a view's height equal to the bottom of the window's visible display frame, so the view
 * follows that frame as it changes. It also reports separately whether the device shows a
 * navigation bar. attachToLayout registers a global-layout listener. On each layout pass, the
 * listener compares the visible bottom with the last value it applied. It sets the height and
 * requests layout only when the value differs, which stops the relayout from triggering itself
 * endlessly.
 */
package com.belnelin.cdy.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

public class NavigationBarHelper {
    private View hostView;
    private ViewGroup.LayoutParams hostLayoutParams;
    private int lastVisibleBottom;

    public static void attachToLayout(View targetView) {
        new NavigationBarHelper(targetView);
    }

    private NavigationBarHelper(View targetView) {
        this.hostView = targetView;
        hostView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustHeight();
                    }
                }
        );
        // The layout params are captured once, so the view must already have params when attached,
        // because adjustHeight writes the height into this object.
        hostLayoutParams = hostView.getLayoutParams();
    }

    private void adjustHeight() {
        int visibleBottom = getVisibleBottom();
        if (visibleBottom != lastVisibleBottom) {
            hostLayoutParams.height = visibleBottom;
            hostView.requestLayout();
            lastVisibleBottom = visibleBottom;
        }
    }

    private int getVisibleBottom() {
        Rect r = new Rect();
        hostView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework bool resource gives the default. The qemu.hw.mainkeys system property,
        // read by reflection, overrides it: "1" means no bar and "0" forces a bar. If the
        // reflection throws, the resource value stands.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }
}
