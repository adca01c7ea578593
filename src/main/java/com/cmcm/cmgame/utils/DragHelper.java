/*
 * Lets a user drag a view by touch and keeps it inside the bounds of a second view. While the
 * finger moves, the listener relays the view out directly. On release it stores the final left and
 * top as FrameLayout margins, so later layout passes keep the new position. The start point and
 * the last computed edges persist as state between events, and each event is also passed to an
 * optional callback.
 */
package com.cmcm.cmgame.utils;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.cmcm.cmgame.view.DraggableView;

public class DragHelper {
    /**
     * The action view receives the touches and is the view that moves; the drag view only supplies
     * the bounds, and the system touch slop sets the drag threshold.
     */
    public static void makeDraggable(View actionView, View dragView, DraggableView.TouchCallback callback) {
        DragTouchListener dragListener = new DragTouchListener(dragView,
                ViewConfiguration.get(actionView.getContext()).getScaledTouchSlop());
        dragListener.setTouchListener(callback);
        actionView.setOnTouchListener(dragListener);
    }

    private static class DragTouchListener implements View.OnTouchListener {
        private float lastX;
        private float lastY;
        private boolean mIsDragged = false;
        private View target; // bounds the dragged view may not leave
        private DraggableView.TouchCallback touchListener; // onTouch callback
        private int touchSlop;
        private int lastLeft;
        private int lastTop;
        private int lastRight;
        private int lastBottom;

        DragTouchListener(View target, int touchSlop) {
            this.target = target;
            this.touchSlop = touchSlop;
        }

        /**
         * set a callback to handle onTouch event we want to process
         */
        void setTouchListener(DraggableView.TouchCallback listener) {
            this.touchListener = listener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    mIsDragged = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float offsetX = event.getX() - lastX;
                    float offsetY = event.getY() - lastY;
                    // A move smaller than the slop on both axes is ignored; e.g. with a slop of 8,
                    // an offset of (5, -3) neither moves the view nor counts as a drag.
                    if (Math.abs(offsetX) >= touchSlop || Math.abs(offsetY) >= touchSlop) {
                        lastLeft = (int) (view.getLeft() + offsetX);
                        lastRight = lastLeft + view.getWidth();
                        lastTop = (int) (view.getTop() + offsetY);
                        lastBottom = lastTop + view.getHeight();

                        int rootLeft = target.getLeft();
                        int rootRight = target.getRight();
                        int rootTop = target.getTop();
                        int rootBottom = target.getBottom();

                        // Each edge is clamped and the opposite edge is recomputed from the view's
                        // size, so width and height stay fixed; e.g. with bounds 0..100 and width
                        // 40, a left of -10 becomes 0 and right becomes 40.
                        if (lastLeft < rootLeft) {
                            lastLeft = rootLeft;
                            lastRight = lastLeft + view.getWidth();
                        }

                        if (lastRight > rootRight) {
                            lastRight = rootRight;
                            lastLeft = lastRight - view.getWidth();
                        }

                        if (lastTop < rootTop) {
                            lastTop = rootTop;
                            lastBottom = lastTop + view.getHeight();
                        }

                        if (lastBottom > rootBottom) {
                            lastBottom = rootBottom;
                            lastTop = lastBottom - view.getHeight();
                        }

                        // layout gives immediate feedback but leaves the layout params untouched,
                        // so a later layout pass would undo the move until ACTION_UP saves it.
                        view.layout(lastLeft, lastTop, lastRight, lastBottom);
                        mIsDragged = true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (mIsDragged) {
                        // The cast requires a FrameLayout parent. Gravity START with zero right
                        // and bottom margins leaves left and top margins alone to fix the
                        // position.
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
                        lp.leftMargin = lastLeft;
                        lp.topMargin = lastTop;
                        lp.gravity = Gravity.START;
                        lp.rightMargin = 0;
                        lp.bottomMargin = 0;
                        view.setLayoutParams(lp);
                    }
                    break;
            }
            if (touchListener != null) {
                touchListener.onTouchEvent(event);
            }
            // Returning true after a drag consumes the event; a tap with no drag returns false, so
            // the view's own touch handling still runs.
            return mIsDragged;
        }
    }
}
