/*
 * A RecyclerView that scrolls itself by re-posting one Runnable on its own message queue. start()
 * sets running and started and schedules PollTask, and each run scrolls once and schedules the
 * next while both flags hold. stop() ends the chain by clearing running and removing the pending
 * post. A touch pauses scrolling, and a release restarts it only once start() has been called,
 * since nothing clears started.
 */
package com.belnelin.cdy.manager.autopoll;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * 自动滚动的列表：每 16 ms 滚动 offsetWidth/offsetHeight 像素（默认各 2），按住时暂停，松开后继续。
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long DELAY = 16;
    private final PollTask pollTask = new PollTask(this);
    private int offsetWidth = 2;
    private int offsetHeight = 2;
    private boolean running;
    private boolean started;

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffectwidth(int offsetWidth) {
        this.offsetWidth = offsetWidth;
    }

    public void setOffectHeight(int offsetHeight) {
        this.offsetHeight = offsetHeight;
    }

    public void start() {
        // Removing the pending post first keeps only one PollTask queued; posting again without it
        // would scroll twice per tick.
        if (running) {
            stop();
        }
        started = true;
        running = true;
        postDelayed(pollTask, DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    /**
     * 数据更新后刷新列表并开始滚动。
     */
    public void notifyDataChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        start();
    }

    /**
     * Static, holding the view only weakly, so the queued task does not keep the view reachable.
     */
    private static class PollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> ref;

        PollTask(AutoPollRecyclerView view) {
            ref = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = ref.get();
            if (view != null && view.running && view.started) {
                // At the defaults this moves 2 px every 16 ms, about 125 px a second; RecyclerView
                // applies only the axis its layout manager can scroll.
                view.scrollBy(view.offsetWidth, view.offsetHeight);
                view.postDelayed(view.pollTask, DELAY);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (started) {
                    start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending post is dropped; running stays true, so scrolling resumes only on
        // start() or a touch release.
        removeCallbacks(pollTask);
    }
}
