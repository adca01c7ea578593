/*
 * Scrolls a RecyclerView on its own by 2 px on each axis every 16 ms until it is stopped or
 * touched. startPolling sets both flags and posts pollTask, and PollRunnable posts itself again
 * while running and started are true, which forms the loop. stopPolling clears running and removes
 * the pending post. A touch down pauses the loop, and a touch release restarts it if polling was
 * ever started. PollRunnable is static and holds the view weakly, so a pending post does not keep
 * a discarded view alive.
 */
package com.belnelin.cdy.newtreasurebox.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A single shared instance, so that removeCallbacks in stopPolling can find and remove the
     * task that was posted.
     */
    PollRunnable pollTask = new PollRunnable(this);
    // 是否在滚动
    private boolean running;
    /**
     * 是否开始过滚动
     * 如果手动滑动中断过，需要在手动滑动结束后重新开始
     */
    private boolean started;

    public void startPolling() {
        // 如果正在滚动，需要在停止后再滚动
        if (running)
            stopPolling();

        // true，在滚动
        started = true;
        running = true;
        // Any earlier post was removed just above, so only one pollTask is queued; two queued
        // tasks would scroll 4 px per frame.
        postDelayed(pollTask, 16);
    }

    public void stopPolling() {
        // false，滚动停止
        running = false;
        removeCallbacks(pollTask);
    }

    static class PollRunnable implements Runnable {
        private final WeakReference<AutoPollRecyclerView> viewRef;

        PollRunnable(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = viewRef.get();
            if (recyclerView == null)
                return;

            // started is never cleared in this class, so only running decides whether the loop
            // goes on.
            if (recyclerView.running && recyclerView.started) {
                // 开启滚动，一次滚动2个像素
                recyclerView.scrollBy(2, 2);
                // At 2 px every 16 ms the view scrolls about 125 px per second on each axis.
                recyclerView.postDelayed(recyclerView.pollTask, 16);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            // 手动滚动按下停止自动滚动
            case MotionEvent.ACTION_DOWN:
                // A pause clears only running, so started stays true and the release case below
                // can resume.
                if (running) {
                    stopPolling();
                }
                break;

            // 手动滚动松开后如果自动滚动开始过，重新自动滚动
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Because started stays true once polling has run, a release resumes scrolling
                // even after stopPolling was called from outside.
                if (started)
                    startPolling();
                break;

            default:
                break;
        }

        // The event still reaches RecyclerView, so manual dragging works while auto scrolling is
        // paused.
        return super.onTouchEvent(e);
    }
}
