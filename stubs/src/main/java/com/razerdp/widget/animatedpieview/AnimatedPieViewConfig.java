// Replaces AnimatedPieViewConfig (com.razerdp.widget.animatedpieview, not served): an AnimatedPieView's
// slices and how they are drawn.
package com.razerdp.widget.animatedpieview;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.razerdp.widget.animatedpieview.data.b_2;

import java.util.ArrayList;
import java.util.List;

public class AnimatedPieViewConfig {
    final List<b_2> slices = new ArrayList<>();
    int strokeWidth;
    int gap;
    long duration;
    float startAngle;
    boolean drawText;
    float radius;
    boolean strokeMode = true;
    Interpolator interpolator = new LinearInterpolator();

    public AnimatedPieViewConfig a(List<b_2> slices) {
        this.slices.addAll(slices);
        return this;
    }

    /** Ring width in px, when drawn as a ring. */
    public AnimatedPieViewConfig a(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /** Gap between slices in px, at the pie's edge. */
    public AnimatedPieViewConfig b(int gap) {
        this.gap = gap;
        return this;
    }

    /** How long the slices take to sweep in, in ms. */
    public AnimatedPieViewConfig a(long duration) {
        this.duration = duration;
        return this;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public AnimatedPieViewConfig a(float startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    /** Writes each slice's share (percent) on it. */
    public AnimatedPieViewConfig a(boolean drawText) {
        this.drawText = drawText;
        return this;
    }

    /** The pie's radius in px (0: as large as the view allows). */
    public AnimatedPieViewConfig d(float radius) {
        this.radius = radius;
        return this;
    }

    /** true draws a ring of the stroke width, false filled slices. */
    public AnimatedPieViewConfig e(boolean strokeMode) {
        this.strokeMode = strokeMode;
        return this;
    }

    public AnimatedPieViewConfig a(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }
}
