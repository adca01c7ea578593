/*
 * Adds spacing around items of a RecyclerView laid out by a GridLayoutManager, so cells across the
 * spans stay equal in size and every gap, inner or outer, equals the given spacing. It works from
 * each item's span index, span size and span group. A vertical grid spreads horizontalSpacing
 * across columns, and a horizontal grid mirrors this with verticalSpacing across rows. Items
 * spanning the whole line get the full spacing on both sides.
 */
package com.dalnonor.game.uitoolkit;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyDividerItem extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;

    public MyDividerItem(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts assume the RecyclerView uses a GridLayoutManager with matching layout params;
        // any other manager would throw ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // Only the first span group gets top spacing while every item gets bottom spacing, so
            // each gap between rows is exactly verticalSpacing.
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
            if (params.getSpanSize() == spanCount) {
                outRect.right = outRect.left = horizontalSpacing;
            } else {
                // With spanCount 3 and horizontalSpacing 30, span indexes 0, 1 and 2 get
                // left/right of 30/10, 20/20 and 10/30, so each cell loses 40, the inner gaps are
                // 10 + 20 = 30 and the outer edges are 30.
                outRect.left = (int) ((spanCount - params.getSpanIndex()) / (float) spanCount * horizontalSpacing);
                outRect.right = (int) (horizontalSpacing * (spanCount + 1) / (float) spanCount - outRect.left);
            }
        } else {
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0) {
                outRect.left = horizontalSpacing;
            }
            outRect.right = horizontalSpacing;
            if (params.getSpanSize() == spanCount) {
                outRect.bottom = outRect.top = verticalSpacing;
            } else {
                outRect.top = (int) ((spanCount - params.getSpanIndex()) / (float) spanCount * verticalSpacing);
                outRect.bottom = (int) (verticalSpacing * (spanCount + 1) / (float) spanCount - outRect.top);
            }
        }
    }
    public MyDividerItem setTag(String tag){
        return this;
    }
}
