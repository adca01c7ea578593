/*
 * Runs the slide-and-fade animations for RecyclerView items. Method a moves the view down by its
 * own height and fades it out with zero duration, so it jumps there at once. Method b places the
 * view one height above its slot at full opacity, and method c animates it from that point back to
 * its slot over 100 ms, so b must run before c.
 */
package com.belnelin.cdy.widget.recyclerpager;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

import jp.wasabeef.recyclerview.animators.BaseItemAnimator;

public class SlideFadeItemAnimator extends BaseItemAnimator {


    public SlideFadeItemAnimator() {
    }

    /**
     * The interpolator is kept in the inherited field and applied to the animations built in a and
     * c.
     */
    public SlideFadeItemAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }


    @Override
    protected void a(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationY(holder.itemView.getHeight())
                .alpha(0)
                .setDuration(0)
                .setInterpolator(mInterpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .start();
    }

    @Override
    protected void b(RecyclerView.ViewHolder holder) {
        // Sets the start point that c animates from, e.g. a 120 px tall view starts at -120 and c
        // slides it down to 0.
        ViewCompat.setTranslationY(holder.itemView, -holder.itemView.getHeight());
        ViewCompat.setAlpha(holder.itemView, 1);
    }

    @Override
    protected void c(RecyclerView.ViewHolder holder) {
        // Starts after the delay that e returns for this holder.
        ViewCompat.animate(holder.itemView)
                .translationY(0)
                .alpha(1)
                .setDuration(100)
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(e(holder))
                .start();
    }

}
