/*
 * Drops item clicks that come within 500 ms of the last accepted one and forwards the rest to
 * doOnItemClick.
 */
package com.dalnonor.game.sdk;

import android.os.SystemClock;
import android.view.View;

import com.dalnonor.base.core.chad.base.BaseQuickAdapter;

/**
 * 列表条目点击，忽略 500ms 内的连续点击。
 */
public abstract class AdapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * -1 marks that no click has been accepted yet.
     */
    private long lastClickTime = -1;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long now = SystemClock.uptimeMillis();
        // Example: after a click accepted at 1000 ms, a click at 1300 is dropped and one at 1500
        // passes; dropped clicks do not move the window.
        if (lastClickTime >= 0 && now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        doOnItemClick(adapter, view, position);
    }

    public abstract void doOnItemClick(BaseQuickAdapter adapter, View view, int position);
}
