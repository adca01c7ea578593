/*
 * Runs a caller-supplied load against a no-network view: the view is hidden before each attempt
 * and on success, and on error it is shown with a click listener that starts the same load again.
 */
package com.dalnonor.base.opensdk;

import android.view.View;

/**
 * 加载一个视图的数据：失败时显示无网络视图，点它重试。
 */
public class ViewDataLoader {
    private final View noNetworkView;

    public ViewDataLoader(View noNetworkView) {
        this.noNetworkView = noNetworkView;
    }

    public void load(final Runnable runnable) {
        noNetworkView.setVisibility(View.GONE);
        runnable.load(new DataLoaderHandler() {
            @Override
            public void onSuccess() {
                noNetworkView.setVisibility(View.GONE);
            }

            @Override
            public void onError(ErrMsg errMsg) {
                noNetworkView.setVisibility(View.VISIBLE);
                noNetworkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each retry reuses the same Runnable and hides the view first; the next
                        // error replaces the listener.
                        load(runnable);
                    }
                });
            }
        });
    }

    public interface Runnable {
        void load(DataLoaderHandler handler);
    }
}
