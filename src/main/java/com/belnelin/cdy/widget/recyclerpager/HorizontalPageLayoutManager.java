/*
 * Lays items out as a horizontally paged grid. Each page holds rows*columns cells filled row by
 * row, and each page sits one content width to the right of the previous one. offsetX is the only
 * scroll state; onLayoutChildren recomputes its limit totalWidth from the page count. fill scraps
 * all views and re-adds only those whose cells meet the visible window, and scrollHorizontallyBy
 * then recycles whatever stayed scrapped.
 */
package com.belnelin.cdy.widget.recyclerpager;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 横向分页布局：每页 rows 行 columns 列，按页从左到右排列，配合 PagingScrollHelper 整页滑动
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    /**
     * Horizontal scroll in px, kept within 0 to totalWidth.
     */
    private int offsetX;
    /**
     * Largest offsetX: (page count - 1) * page width.
     */
    private int totalWidth;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int itemWidth() {
        return pageWidth() / columns;
    }

    private int itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
    }

    /**
     * 第 position 项所在的位置（未减去滑动距离）
     */
    private Rect frameOf(int position) {
        int perPage = rows * columns;
        // Example with 2 rows and 4 columns: position 13 gives perPage 8, page 1, index 5, column
        // 1, row 1, so left = paddingLeft + pageWidth + itemWidth.
        int page = position / perPage;
        int index = position % perPage;
        int left = getPaddingLeft() + page * pageWidth() + (index % columns) * itemWidth();
        int top = getPaddingTop() + (index / columns) * itemHeight();
        return new Rect(left, top, left + itemWidth(), top + itemHeight());
    }

    /**
     * 高度为 wrap_content 时按格子量高：格子宽为一页宽的 1/columns，行高取最高的格子，共 rows 行
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Only a non-EXACTLY height with items is measured here; any other case uses the default
        // measurement.
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getMinimumWidth());
        int cellWidth = View.MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / columns, View.MeasureSpec.EXACTLY);
        int cellHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            // Each item is created, measured at exact cell width and unbounded height, and
            // recycled at once, so every item is bound once per measure pass.
            child.measure(cellWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
            recycler.recycleView(child);
        }
        setMeasuredDimension(width, chooseSize(heightSpec, getPaddingTop() + getPaddingBottom() + rows * cellHeight, getMinimumHeight()));
    }

    public int getPageCount() {
        int perPage = rows * columns;
        // Ceiling division: 9 items at 8 per page give 2 pages.
        return (getItemCount() + perPage - 1) / perPage;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            totalWidth = 0;
            return;
        }
        // Pre-layout passes return without laying anything out.
        if (state.isPreLayout()) return;
        totalWidth = Math.max(0, (getPageCount() - 1) * pageWidth());
        // Pulls offsetX back when pages disappear; going from 3 pages to 2 caps it at one page
        // width.
        offsetX = Math.min(offsetX, totalWidth);
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // The window uses unscrolled coordinates like frameOf, and frames are shifted by offsetX
        // only when laid out.
        Rect visible = new Rect(offsetX, 0, offsetX + getWidth(), getHeight());
        for (int i = 0; i < getItemCount(); i++) {
            Rect frame = frameOf(i);
            if (!Rect.intersects(visible, frame)) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.width = frame.width();
            lp.height = frame.height();
            measureChildWithMargins(child, 0, 0);
            layoutDecorated(child, frame.left - offsetX, frame.top, frame.right - offsetX, frame.bottom);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dx is clamped so offsetX stays within [0, totalWidth]. The distance actually moved is
        // returned, so a 100 px request made 40 px from the end returns 40 and signals the edge.
        int target = Math.max(0, Math.min(totalWidth, offsetX + dx));
        int moved = target - offsetX;
        offsetX = target;
        fill(recycler);
        // 滑出屏幕、没有重新放回的行交还复用池
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        for (int i = scrap.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrap.get(i).itemView);
        }
        return moved;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth + getWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the page holding position: with 8 per page, position 13 gives one page width,
        // capped at totalWidth.
        offsetX = Math.min(totalWidth, position / (rows * columns) * pageWidth());
        requestLayout();
    }
}
