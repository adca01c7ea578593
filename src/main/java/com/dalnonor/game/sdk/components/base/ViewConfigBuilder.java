/*
 * Fluent configuration that BaseListView reads: resource ids for the layout, RecyclerView, item
 * layout and fail view, plus a paging switch, a view tag and the styleable array. Each setter
 * returns this, and the package-private fields are read directly.
 */
package com.dalnonor.game.sdk.components.base;

/**
 * 列表组件的配置：布局、RecyclerView、条目布局、加载失败视图、是否分页、标签、属性集。
 */
public class ViewConfigBuilder {
    int layout;
    int recyclerView;
    int itemLayout;
    int loadFailView;
    /**
     * Defaults to false, which makes BasePageListView.loadNextPage return at once, so only page 1
     * loads.
     */
    boolean pageEnabled;
    String tag;
    /**
     * An empty array by default, so obtainStyledAttributes gets a non-null attribute list when
     * none is configured.
     */
    int[] styleable = new int[0];

    public ViewConfigBuilder layout(int layout) {
        this.layout = layout;
        return this;
    }

    public ViewConfigBuilder recyclerView(int recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public ViewConfigBuilder itemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
        return this;
    }

    public ViewConfigBuilder loadFailView(int loadFailView) {
        this.loadFailView = loadFailView;
        return this;
    }

    public ViewConfigBuilder pageEnabled(boolean pageEnabled) {
        this.pageEnabled = pageEnabled;
        return this;
    }

    public ViewConfigBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public ViewConfigBuilder styleable(int[] styleable) {
        this.styleable = styleable;
        return this;
    }
}
