/*
 * Treats a view as visible on screen only when it and up to five ancestors are VISIBLE and at
 * least 80% of its area lies in its global visible rectangle.
 */
package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {
    public static boolean isVisibleOnScreen(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null) {
            return false;
        }
        // 向上最多5层父View都可见
        View parentView = view;
        for (int j = 0; j < 5; j ++) {
            if (parentView != null && parentView.getParent() instanceof View) {
                parentView = (View) parentView.getParent();
                if (parentView != null && parentView.getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
        }
        // 可见面积不小于view面积的80%
        Rect rect = new Rect();
        if (view.getGlobalVisibleRect(rect)) {
            // For example, a 100x50 view needs a visible rect of at least 4000 pixels.
            if (rect.width() * rect.height() >= (double) (view.getWidth() * view.getHeight()) * 0.8f) {
                return true;
            }
        }
        return false;
    }
}
