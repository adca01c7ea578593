/*
 * Turns RecyclerView scroll events into bottom, threshold and top reports through overridable
 * hooks, enables the optional SwipeRefreshLayout only at offset 0, and hides or shows optional
 * views by scroll direction. Each onScrolled call compares the current vertical offset with the
 * one stored on the previous call, then stores the new one. The top view is toggled through a
 * lazily created Handler after 100 ms, while the primary and secondary views slide through
 * AppHelper at once.
 */
package com.belnelin.cdy.callback;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

import com.belnelin.cdy.manager.AppHelper;

public class ScrollAnimationListener extends RecyclerView.OnScrollListener{


    private View secondaryView;
    private View topView;
    private View primaryView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Offset from the previous onScrolled call, starting at 0; it is the baseline for deciding
     * scroll direction.
     */
    private int scrollOffset;
    //滑动视图时的插值器
    private Interpolator hideInterpolator;
    //顶部视图的插值器
    private Interpolator showInterpolator;
    private Handler handler;
    public ScrollAnimationListener() {
    }

    public ScrollAnimationListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy){
       super.onScrolled(recyclerView, dx, dy);
        //判断是否到底部，并通知。
        if(isAtBottom(recyclerView)) {
            onReachBottom();
        }
        //判断是否滑动到一定 的高度；
        onRefreshToggled(isPastThreshold(recyclerView));

        //通知是否位于顶部
        onAtTopChanged(recyclerView.computeVerticalScrollOffset() == 0);

        if (refreshLayout != null) {
            refreshLayout.setEnabled(recyclerView.computeVerticalScrollOffset() == 0);
        }
        if (recyclerView.computeVerticalScrollOffset() > scrollOffset) {
            if (topView != null) {
                if (handler == null) {
                    initHandler();
                }

                // Clearing pending hide messages before re-posting turns a burst of growing-offset
                // events into one hide, 100 ms after the last of them.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 100);
            }

            if (primaryView != null) {
                AppHelper.getInstance().slideOutViews(primaryView, secondaryView, hideInterpolator);
            }
        } else if (recyclerView.computeVerticalScrollOffset() < scrollOffset){
            if (topView != null) {
                if (handler == null) {
                    initHandler();
                }

                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 100);
            }
            if (primaryView != null) {
                AppHelper.getInstance().slideInViews(primaryView, secondaryView, hideInterpolator);
            }
        }

        scrollOffset = recyclerView.computeVerticalScrollOffset();
    }

    private void initHandler() {
        // Created on first need; a no-argument Handler binds to the looper of the thread that
        // delivers the scroll events.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // onScrolled posts what 1 for a shrinking offset, which shows the top view, and 0
                // for a growing one, which hides it.
                if (msg.what == 1) {
                    AppHelper.getInstance().showView(topView, showInterpolator);
                }else {
                    AppHelper.getInstance().hideView(topView, showInterpolator);
                }
            }
        };
    }

    /**
     * Bottom when offset plus visible extent reaches the range; e.g. 1500 + 800 against a range of
     * 2300 gives true.
     */
    private boolean isAtBottom(RecyclerView recyclerView){
        if(recyclerView == null) return  false;
        int scrollY = recyclerView.computeVerticalScrollOffset();//已经滑过的距离
        int viewHeight = recyclerView.computeVerticalScrollExtent();//view展示的高度
        int scrollRange = recyclerView.computeVerticalScrollRange();//总共能滑动的距离
        return (scrollY+viewHeight>=scrollRange);
    }

    private boolean isPastThreshold(RecyclerView recyclerView){
        if(recyclerView == null) return  false;
        int scrollY = recyclerView.computeVerticalScrollOffset();//已经滑过的距离
        return (scrollY>1200);
    }

    /**
     * Empty hook for subclasses, called on every scroll event while at the bottom rather than once
     * on arrival.
     */
    public void onReachBottom(){

    }

    /**
     * Empty hook; receives true on every event once the offset exceeds 1200 px, false otherwise.
     */
    public void onRefreshToggled(boolean pastThreshold){

    }

    public void onAtTopChanged(boolean isAtTop) {

    }
}
