/*
 * Describes one guide step: a target View, a layout id, the arrLeft flag, rad, and the two int
 * arrays mOutSize and mOffset. The GuideView is attached later through setGuideView.
 */
package com.belnelin.cdy.entity;

import android.view.View;

import com.belnelin.cdy.widget.GuideView;

public class GuideEntity extends BaseEntity {

    public View view;
    public boolean arrLeft;
    public int layoutId;
    public int rad;

    public int[] mOutSize;
    public int[] mOffset;
    private GuideView mGuideView;

    /**
     * The arrays are stored as passed, not copied, and getOutSize and getOffset return those same
     * arrays, so edits made by either side are shared.
     */
    public GuideEntity(View view, boolean arrLeft, int layoutId, int[] mOutSize, int[] mOffset, int rad) {
        this.view = view;
        this.arrLeft = arrLeft;
        this.layoutId = layoutId;
        this.mOutSize = mOutSize;
        this.mOffset = mOffset;
        this.rad = rad;
    }

    public void setGuideView(GuideView guideView) {
        this.mGuideView = guideView;
    }

    public GuideView getGuideView() {
        return mGuideView;
    }

    public int[] getOutSize() {
        return mOutSize;
    }

    public int[] getOffset() {
        int[] offset = mOffset;
        return offset;
    }
}
