/*
 * Lets the user drag an image view around its parent within screen bounds, then on release stores
 * the spot as RelativeLayout margins and reports it. setScreen must be called first, and the
 * parent must use RelativeLayout.LayoutParams.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MoveImageView extends AppCompatImageView {

    int left;
    int top;
    /**
     * Finger position inside the view at press: x from its left edge, y from its top in the
     * parent.
     */
    int[] touchOffset = {0, 0};

    private ImageMoveListener moveListener;
    int downX;
    int downY;
    private int screenWidth;
    private int screenHeight;

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MoveImageView(Context context) {
        super(context);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int moveX = (int) event.getRawX();
        int moveY = (int) event.getRawY();
        boolean handaled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = moveX;
                downY = moveY;
                touchOffset[0] = (int) event.getX();
                touchOffset[1] = moveY - getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0 .. screenWidth - width; with screen 1080 and view 200, left stays
                // in 0..880.
                left = moveX - touchOffset[0];
                top = moveY - touchOffset[1];
                if (this.left < 0) {
                    this.left = 0;
                }
                if (this.left > screenWidth - this.getWidth()) {
                    this.left = screenWidth - this.getWidth();
                }
                if (top < 100) {
                    top = 100;
                }
                // This clamp runs last, so it wins if the screen is too short; screen 1920 and
                // view 200 give top in 100..1520.
                if (top > screenHeight - this.getHeight() - 200) {
                    top = screenHeight - this.getHeight() - 200;
                }
                // layout moves the view at once; the margins set on release keep it there through
                // the next layout pass.
                layout(this.left, top, this.left + this.getWidth(), top + this.getHeight());
                break;
            case MotionEvent.ACTION_UP:
                // A release within 2 px of the press is a tap and falls to the default handling,
                // so clicks still fire.
                if (Math.abs(moveX - downX) <= 2 && Math.abs(moveY - downY) <= 2) {
                    break;
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
                lp.setMargins(left, top, 0, 0);
                setLayoutParams(lp);
                moveListener.onMove(left, top);
                // Consuming the drag release stops it from also firing a click.
                handaled = true;
                break;
        }
        return handaled ? true : super.onTouchEvent(event);
    }


    public void setScreen(int screenWidth, int screenHeight, ImageMoveListener moveListener) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.moveListener = moveListener;
    }

    public interface ImageMoveListener {
        public void onMove(int x, int y);
    }

}
