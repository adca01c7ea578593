/*
 * Draws dividers between RecyclerView items, either as single lines for linear lists or as a
 * lattice for grids. The orientation given to the constructor chooses the mode:
 * RecyclerView.VERTICAL and RecyclerView.HORIZONTAL select the two linear modes, and any other
 * value selects grid mode, which casts the layout manager to GridLayoutManager. getItemOffsets
 * reserves dividerSize pixels around each item, and onDraw paints the divider drawable into those
 * gaps using the same mode. In grid mode both passes find the last row from the item count modulo
 * the span count and the last column from (position + 1) modulo the span count.
 */
package com.belnelin.cdy.manager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute read by the two-argument constructor to obtain the platform list divider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Gap thickness in pixels, used both for the offsets and for the drawn lines. It stays 2
     * unless the three-argument constructor replaces it with the drawable's intrinsic height.
     */
    private int dividerSize = 2;
    private int orientation;
    private Drawable divider;
    private Paint paint;

    public RecyclerDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The TypedArray is recycled right after reading. If the theme defines no listDivider,
        // divider is null: the linear draw methods then skip the drawable, and drawGrid draws
        // nothing.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public RecyclerDividerDecoration(Context context, int orientation, int drawableID) {
        this(context, orientation);
        // Replaces the theme divider. drawableID must resolve to a drawable, because its intrinsic
        // height is read on the next line and becomes dividerSize.
        divider = ContextCompat.getDrawable(context, drawableID);
        dividerSize = divider.getIntrinsicHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Linear modes reserve only a trailing gap: a right gap in VERTICAL mode and a bottom gap
        // in HORIZONTAL mode, which is where drawHorizontal and drawVertical paint.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            // Last-row test example: 10 items in 3 spans gives surplus 1, so only position 9
            // (greater than 10 - 1 - 1) is in the last row. With 9 items the surplus is 0, so
            // positions 6 to 8 (greater than 9 - 3 - 1) are in the last row.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int totalCount = gridLayoutManager.getItemCount();
            int surplus = totalCount % gridLayoutManager.getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {

                if (surplus == 0 && position > totalCount - gridLayoutManager.getSpanCount() - 1) {
                    outRect.bottom = dividerSize;
                } else if (surplus != 0 && position > totalCount - surplus - 1) {
                    outRect.bottom = dividerSize;
                }
                // With 3 spans, positions 2, 5 and 8 end their rows. These cells and the last row
                // get the outer right and bottom gaps, while every cell gets top and left gaps, so
                // the grid has a dividerSize border on all four sides.
                if ((position + 1) % gridLayoutManager.getSpanCount() == 0) {
                    outRect.right = dividerSize;
                }
                outRect.top = dividerSize;
                outRect.left = dividerSize;

            } else {
                // Mirror of the vertical grid. Spans run down each column, so the last group of
                // items is the last column and gets right space, and the last item of each span
                // group gets bottom space.
                if (surplus == 0 && position > totalCount - gridLayoutManager.getSpanCount() - 1) {
                    outRect.right = dividerSize;
                } else if (surplus != 0 && position > totalCount - surplus - 1) {
                    outRect.right = dividerSize;
                }
                if ((position + 1) % gridLayoutManager.getSpanCount() == 0) {
                    outRect.bottom = dividerSize;
                }
                outRect.top = dividerSize;
                outRect.left = dividerSize;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 绘制分隔线
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else if (orientation == RecyclerView.HORIZONTAL) {
            drawVertical(c, parent);
        } else {
            drawGrid(c, parent);
        }
    }

    /**
     * 水平线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Draws a bar under each attached child except the last. It runs across the parent minus
        // its padding, from the child's bottom margin down dividerSize pixels. This is used in
        // HORIZONTAL mode, where getItemOffsets reserved that bottom gap.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // The loop stops one short, so no bar follows the last attached child; with zero or one
        // child it does not run at all.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Counterpart of drawVertical: a full-height bar (within padding) to the right of each
     * attached child except the last. It is used in VERTICAL mode, matching the right gap from
     * getItemOffsets.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawGrid(Canvas c, RecyclerView parent) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        // Nothing is drawn when there is no divider drawable or no attached child.
        if (divider != null && gridLayoutManager.getChildCount() != 0) {
            int totalCount = gridLayoutManager.getItemCount();
            int surplus = totalCount % gridLayoutManager.getSpanCount();
            int childCount = parent.getChildCount();
            if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                for (int i = 0; i < childCount; i++) {
                    final View view = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int left;
                    int right;
                    int top;
                    int bottom;

                    int position = parent.getChildAdapterPosition(view);

                    // Offset that centres a line inside a decoration gap wider than dividerSize.
                    // The subtraction and the /2 are integer operations done before the float
                    // conversion, so a 7 px gap with dividerSize 2 gives 2, not 2.5. When this is
                    // the only decoration, the left inset equals dividerSize and the offset is 0.
                    float leftHalfDiver = (gridLayoutManager.getLeftDecorationWidth(view) - dividerSize) / 2;
                    float topHalfDiver = (gridLayoutManager.getTopDecorationHeight(view) - dividerSize) / 2;

                    // 最后一行
                    boolean isLastRaw;
                    // Same last-row rule as in getItemOffsets.
                    if (surplus == 0) {
                        isLastRaw = position > totalCount - gridLayoutManager.getSpanCount() - 1;
                    } else {
                        isLastRaw = (position > totalCount - surplus - 1);
                    }

                    // One horizontal row line per row, drawn from the row's first cell. It spans
                    // the parent width minus the left inset on each side and is skipped for the
                    // last row. With one span, (position + 1) % 1 is always 0, so no row lines are
                    // drawn.
                    if ((position + 1) % gridLayoutManager.getSpanCount() == 1 && !isLastRaw) {
                        //左边 分隔线
                        left = gridLayoutManager.getLeftDecorationWidth(view);
                        right = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(view);
                        top = (int) (view.getBottom() + params.bottomMargin + topHalfDiver);
                        bottom = top + dividerSize;
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                    // dlRight applies when there are at least as many items as spans and marks every cell
                    // except the last column. dlLess applies when there are fewer items than spans
                    // and marks every cell except the last item.
                    boolean dlRight = totalCount >= gridLayoutManager.getSpanCount() && (position + 1) % gridLayoutManager.getSpanCount() != 0;
                    boolean dlLess = totalCount < gridLayoutManager.getSpanCount() && (position + 1) != totalCount;
                    if (dlRight || dlLess) {

                        // Vertical line just right of the cell, moved by the centring offset into
                        // the gap.
                        left = (int) (view.getRight() + params.rightMargin + leftHalfDiver);
                        right = left + dividerSize;
                        top = view.getTop() + params.topMargin;
                        // Cells below the first row extend their line upward, and cells above the
                        // last row extend it downward, each by topHalfDiver, so column lines join
                        // across the row lines.
                        if (position > gridLayoutManager.getSpanCount() - 1) {
                            top = (int) (top - topHalfDiver);
                        }
                        bottom = view.getBottom() - params.bottomMargin;
                        if (!isLastRaw) {
                            bottom = (int) (bottom + topHalfDiver);
                        }

                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);

                    }

                }
            } else {
                for (int i = 0; i < childCount; i++) {
                    final View view = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int left;
                    int right;
                    int top;
                    int bottom;

                    int position = parent.getChildAdapterPosition(view);

                    float leftHalfDiver = (gridLayoutManager.getLeftDecorationWidth(view) - dividerSize) / 2;
                    float topHalfDiver = (gridLayoutManager.getTopDecorationHeight(view) - dividerSize) / 2;

                    // 最后一行
                    boolean isLastRaw;
                    // Because spans run vertically here, isLastRaw marks items in the last column.
                    if (surplus == 0) {
                        isLastRaw = position > totalCount - gridLayoutManager.getSpanCount() - 1;
                    } else {
                        isLastRaw = (position > totalCount - surplus - 1);
                    }

                    // One vertical line per column, drawn from the column's first cell just to its
                    // right. It spans the parent height minus the top inset at each end and is
                    // skipped for the last column.
                    if ((position + 1) % gridLayoutManager.getSpanCount() == 1 && !isLastRaw) {
                        //左边 分隔线
                        left = (int) (view.getRight() + params.rightMargin + leftHalfDiver);
                        right = left + dividerSize;
                        top = gridLayoutManager.getTopDecorationHeight(view);
                        bottom = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(view);
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                    // Same dlRight and dlLess rules as the vertical grid, here deciding which
                    // cells get a line below them.
                    boolean dlRight = totalCount >= gridLayoutManager.getSpanCount() && (position + 1) % gridLayoutManager.getSpanCount() != 0;
                    boolean dlLess = totalCount < gridLayoutManager.getSpanCount() && (position + 1) != totalCount;

                    if (dlRight || dlLess) {
                        left = view.getLeft() + params.leftMargin;
                        // Cells past the first column extend their line left, and cells before the
                        // last column extend it right, each by leftHalfDiver, so row segments join
                        // across the column lines.
                        if (position > gridLayoutManager.getSpanCount() - 1) {
                            left = (int) (left - leftHalfDiver);
                        }
                        right = view.getRight() - params.rightMargin;
                        if (!isLastRaw) {
                            right = (int) (right + leftHalfDiver);
                        }
                        top = (int) (view.getBottom() + params.bottomMargin + topHalfDiver);
                        bottom = top + dividerSize;
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                }
            }
        }
    }

}
