/*
 * LinearLayoutManager whose smooth scrolls stop with the target item centered in the list rather
 * than snapped to an edge. smoothScrollToPosition builds a CenterSmoothScroller for each call, and
 * that scroller overrides only the offset calculation.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, int orientation,
                               boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        // A fresh scroller is made per call because a SmoothScroller can run only once.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(
                recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Example for the offset this class computes: a list spanning 0 to 1000 and a view from 100 to
     * 300 give 500 - 200 = 300, the move that puts the view's center at 500; integer division
     * rounds each half down.
     */
    private static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        // Aligns the center of the target view with the center of the list.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart,
                                    int boxEnd, int snapPreference) {
            // snapPreference is ignored. The returned offset moves the view's center to the
            // center of the list.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
