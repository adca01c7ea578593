/*
 * Paged version of BaseListView: its load task resets to page 1, and a scroll listener asks for
 * the next page once the list cannot scroll further down. loading blocks overlapping requests,
 * ended stops paging after a null or empty page, and a failed page is stepped back so that a later
 * scroll asks for the same number again.
 */
package com.dalnonor.game.sdk.components.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

/**
 * 分页的列表组件：先取第 1 页；列表自身滚到底时取下一页，取到空页为止。
 */
public abstract class BasePageListView<T> extends BaseListView<T> {
    private int page;
    private boolean loading;
    private boolean ended;

    public BasePageListView(Context context, AttributeSet attrs, ViewConfigBuilder config) {
        super(context, attrs, config);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls that reach the bottom.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    protected LoadDataTask getLoadDataTask() {
        return new LoadDataTask() {
            @Override
            protected void load(DataHandler handler) {
                page = 1;
                ended = false;
                items.clear();
                loading = true;
                getPageDataList(true, page, handler);
            }
        };
    }

    void loadNextPage() {
        // pageEnabled false from the configuration keeps the list at page 1.
        if (loading || ended || !resIds.pageEnabled) {
            return;
        }
        loading = true;
        page++;
        getPageDataList(false, page, new DataHandler());
    }

    @Override
    void onPageAdded(List<T> data) {
        loading = false;
        ended = data == null || data.isEmpty();
    }

    @Override
    void onPageFailed() {
        loading = false;
        // For example, if page 3 fails, page drops back to 2, so the next call asks for 3 again;
        // page 1 is never decremented.
        if (page > 1) {
            page--;
        }
    }

    protected abstract void getPageDataList(boolean refresh, int page, DataHandler handler);
}
