/*
 * A prize item with image, id and title that can hold a click callback; click forwards to the
 * listener only when one is set, and isClick tests a point against a square area of the given
 * width.
 */
package com.belnelin.cdy.entity.fina;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.belnelin.cdy.entity.BaseEntity;

public class PrizeEntity extends BaseEntity {

    public Bitmap bitmap;
    public int id;
    public String title;
    public String imgSrc;
    Rect rect;

    ClickListener listener;

    public ClickListener getListener() {
        return listener;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void click() {
        if (listener != null) {
            listener.onClick();
        }
    }

    // 点击位置是否落在中间三分之一的区域内
    public boolean isClick(Point point, int width) {
        // Integer division, e.g. width 300 gives 100 and 200, so (150, 150) hits while (100, 150)
        // misses because both bounds are strict; y is checked against the same width.
        int third = width / 3;
        int twoThirds = third * 2;
        return point.x < twoThirds && point.x > third && point.y < twoThirds && point.y > third;
    }


    public interface ClickListener {

        void onClick();
    }
}
