/*
 * Reports bottom-edge transitions of a RecyclerView to subclasses, calling a hook only when the
 * at-bottom state flips.
 */
package com.belnelin.cdy.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 列表滚到底部与离开底部时各通知一次。
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Starts false, so a first onScrolled that lands at the bottom fires onScrollToBottom once.
     */
    private boolean atBottom;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean bottom = !recyclerView.canScrollVertically(1);
        if (bottom != atBottom) {
            atBottom = bottom;
            if (bottom) {
                onScrollToBottom();
            } else {
                onScrollAway();
            }
        }
    }

    public abstract void onScrollToBottom();

    public abstract void onScrollAway();
}
