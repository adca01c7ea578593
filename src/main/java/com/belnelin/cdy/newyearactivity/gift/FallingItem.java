/*
 * Holds one falling packet's top-left position, its animation state and a per-state frame counter,
 * which the renderer advances each frame and touch handling changes.
 */
package com.belnelin.cdy.newyearactivity.gift;

public class FallingItem {
    private int x, y;
    private int index = -1;
    /**
     * New items start falling; isActive is true only in this state, so only such items can be hit.
     */
    private int state = STATE_DROP;
    private int imageId;
    private int ticks;

    public static final int STATE_DROP = 1;
    public static final int STATE_CATCH = 3;
    public static final int STATE_RELEASE = 5;
    public static final int STATE_SHOW_MONEY = 7;
    public static final int STATE_CLICKED = 12;

    public FallingItem() {
    }

    public FallingItem(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int moveX(int dx) {
        x += dx;
        return x;
    }

    public int moveY(int dy) {
        y += dy;
        return y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isActive() {
        return state == STATE_DROP;
    }

    public int getState() {
        return state;
    }

    /**
     * Ticks reset only on a real change, so the renderer sees tick 0 on the first frame in a new
     * state, and setting the same state again keeps counting.
     */
    public void setState(int state) {
        if (this.state != state) {
            ticks = 0;
        }
        this.state = state;
    }

    public int addTicks(int count) {
        ticks += count;
        return ticks;
    }

    /**
     * Bounds are strict: with x=100 and w=50, mx from 101 to 149 hits, while 100 and 150 miss.
     */
    public boolean hitTest(int mx, int my, int w, int h) {
        return (mx > x && mx < x + w)
                && (my > y && my < y + h);
    }

}
