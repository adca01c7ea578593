/*
 * Spaces a fixed-column grid in a RecyclerView, taking each item's column from its adapter
 * position, so it assumes every item occupies one span. includeEdge chooses whether the outer
 * edges also get spacing. In both modes the left and right offsets are split so that every column
 * loses the same width.
 */
package com.dalnonor.game.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 30/10,
                // 20/20 and 10/30: inner gaps of 30, outer edges of 30, and 40 taken from each
                // column.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing while every item gets bottom spacing, so
                // rows are separated by exactly one spacing.
                if (position < spanCount) {
                    outRect.top = spacing;
                }

                outRect.bottom = spacing;
            } else {
                // With spanCount 3 and spacing 30, columns get left/right of 0/20, 10/10 and 20/0:
                // inner gaps of 30, no outer edge, and 20 taken from each column.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                // Rows after the first get top spacing, giving gaps between rows but none at the
                // top or bottom edge.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
