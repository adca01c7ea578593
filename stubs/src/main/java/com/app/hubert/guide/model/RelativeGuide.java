// Replaces NewbieGuide's RelativeGuide (com.app.hubert.guide, not served): a layout placed beside a highlighted view.
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layoutRes;
    /** Gravity.TOP, BOTTOM, LEFT or RIGHT of the highlighted view. */
    public final int gravity;
    /** Gap to the highlighted view, in dp. */
    public final int padding;

    public RelativeGuide(int layoutRes, int gravity, int padding) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.padding = padding;
    }
}
