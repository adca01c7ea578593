/*
 * Makes a RecyclerView scroll in whole pages, each one view width wide. setUpRecyclerView must be
 * called before canScroll or scrollToPage do anything. It records the offset when a drag starts
 * and turns any fling into a smooth scroll one page away from that start. It snaps an idle offset
 * to the nearest boundary and reports a new page once scrolling rests on one.
 */
package com.belnelin.cdy.widget.recyclerpager;

import android.support.v7.widget.RecyclerView;

/**
 * 让横向列表按整页滑动：松手后吸附到最近的一页（快速滑动时翻到滑动方向的下一页），并回报当前页
 */
public class PagingScrollHelper {

    private RecyclerView recyclerView;
    private OnPageChangeListener listener;
    /**
     * Offset at which the current drag began; flings count pages from here.
     */
    private int startX;
    private int pageIndex;

    public interface OnPageChangeListener {
        void onPageChanged(int index);
    }

    public void setUpRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        pageIndex = 0;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // A nonzero fling moves exactly one page from the drag's start whatever its speed;
                // snapTo clamps the result.
                int page = pageOf(startX);
                if (velocityX > 0) page++;
                else if (velocityX < 0) page--;
                snapTo(page);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                int offsetX = rv.computeHorizontalScrollOffset();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startX = offsetX;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int width = rv.getWidth();
                    // Resting between pages snaps to the nearest one, so offset 1300 at width 1000
                    // rounds to page 1. The change is reported on the idle after the snap ends.
                    if (width > 0 && offsetX % width != 0) {
                        snapTo(Math.round((float) offsetX / width));
                        return;
                    }
                    int page = pageOf(offsetX);
                    if (page != pageIndex) {
                        pageIndex = page;
                        if (listener != null) listener.onPageChanged(page);
                    }
                }
            }
        });
    }

    private int pageOf(int x) {
        int width = recyclerView.getWidth();
        return width <= 0 ? 0 : x / width;
    }

    private void snapTo(int page) {
        int last = Math.max(0, pageCount() - 1);
        page = Math.max(0, Math.min(last, page));
        recyclerView.smoothScrollBy(page * recyclerView.getWidth() - recyclerView.computeHorizontalScrollOffset(), 0);
    }

    private int pageCount() {
        int width = recyclerView.getWidth();
        if (width <= 0) return 0;
        int range = recyclerView.computeHorizontalScrollRange();
        // Ceiling of range over width: range 2500 at width 1000 gives 3 pages.
        return (range + width - 1) / width;
    }

    /**
     * 多于一页时才能翻页
     */
    public boolean canScroll() {
        return recyclerView != null && pageCount() > 1;
    }

    public void scrollToPage(int page) {
        if (recyclerView == null) return;
        snapTo(page);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }
}
