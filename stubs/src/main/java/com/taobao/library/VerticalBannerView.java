// Replaces VerticalBannerView (com.taobao.library, not served): shows one item of its adapter at a time
// and, once started, slides up to the next every few seconds.
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalBannerView extends FrameLayout {
    private static final long GAP = 4000;
    private static final long ANIM_DURATION = 1000;

    private BaseBannerAdapter adapter;
    private View current, next;
    private int position;
    private boolean running;

    private final Runnable flip = new Runnable() {
        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1 && next != null) {
                position = (position + 1) % adapter.getCount();
                adapter.setItem(next, adapter.getItem(position));
                next.setTranslationY(getHeight());
                next.setVisibility(VISIBLE);
                current.animate().translationY(-getHeight()).setDuration(ANIM_DURATION);
                final View shown = next;
                next = current;
                current = shown;
                shown.animate().translationY(0).setDuration(ANIM_DURATION);
            }
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    /**
     * Here the XML attributes only reach FrameLayout. The library's own banner attributes for the
     * flip interval and slide duration are not read, so GAP and ANIM_DURATION always apply.
     */
    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        adapter.banner = this;
        showItems();
    }

    /** Shows the first item again, with a second view ready for the next. */
    @SuppressWarnings("unchecked")
    void showItems() {
        removeAllViews();
        current = null;
        next = null;
        position = 0;
        if (adapter.getCount() == 0) {
            return;
        }
        current = adapter.getView(this);
        adapter.setItem(current, adapter.getItem(0));
        addView(current);
        if (adapter.getCount() > 1) {
            next = adapter.getView(this);
            next.setVisibility(INVISIBLE);
            addView(next);
        }
    }

    public void start() {
        if (!running) {
            running = true;
            postDelayed(flip, GAP);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(flip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(flip);
            postDelayed(flip, GAP);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
