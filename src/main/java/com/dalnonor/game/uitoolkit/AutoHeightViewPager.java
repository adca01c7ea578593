/*
 * Sizes the pager to the height of its tallest child and keeps that height in lastHeight.
 * lastHeight is saved and restored with the view state, so the pager does not shrink to zero while
 * it has no measurable children.
 */
package com.dalnonor.game.uitoolkit;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class AutoHeightViewPager extends ViewPager {


    private int lastHeight;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an unspecified height so it reports its natural height;
            // the width spec is passed through unchanged.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Takes the larger of the measured and current height, e.g. children of 120 px and 200
            // px make the pager exactly 200 px tall.
            int h = Math.max(child.getMeasuredHeight(), child.getHeight());
            if (h > maxHeight) maxHeight = h;
        }
        // With no child height, the last known height is reused; any positive result replaces the
        // stored value.
        if (maxHeight == 0 && lastHeight > 0) {
            maxHeight = lastHeight;
        } else if (maxHeight > 0) {
            lastHeight = maxHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state comes from onSaveInstanceState below, which wraps the parent's state in a
        // Bundle under "super_data" together with the height.
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable("super_data");
        lastHeight = bundle.getInt("height");
        super.onRestoreInstanceState(superState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_data", superState);
        bundle.putInt("height", lastHeight);
        return bundle;
    }
}
