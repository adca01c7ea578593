/*
 * Inflates one layout per data item and leaves binding to convert. Once a load-more listener is
 * set and data is non-empty, a footer is appended as one extra row. Binding the footer in the
 * default state switches to loading and requests more data. loadMoreComplete, loadMoreEnd and
 * loadMoreFail set the state and rebind the footer, and tapping a failed footer returns to
 * default, which requests again.
 */
package com.dalnonor.base.core.chad.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表适配器基类：每项用 layoutResId 布局，convert 绑定；
 * 条目点击、子视图点击，以及列表末尾的「加载更多」脚注。
 * loadMoreComplete / loadMoreEnd / loadMoreFail 是加载更多的完成 / 全部加载完 / 失败。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * View type of the footer; data rows use type 0.
     */
    private static final int TYPE_LOAD_MORE = 0x10000333;
    private static final int LOAD_MORE_DEFAULT = 0, LOAD_MORE_LOADING = 1, LOAD_MORE_FAIL = 2, LOAD_MORE_END = 3;

    private final int layoutResId;
    protected List<T> mData;
    protected LayoutInflater mLayoutInflater;
    protected Context mContext;

    private OnItemClickListener itemClickListener;
    OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private int loadMoreStatus = LOAD_MORE_DEFAULT;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes a new empty list. A given list is kept by reference, so later
        // outside changes show after notify calls.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected void convert(K helper, T item) {
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    private boolean hasLoadMoreView() {
        // No footer while the list is empty, so an empty list never triggers a load request.
        return loadMoreListener != null && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mData.size() + (hasLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the data size is the footer; with 5 items that is position 5.
        return position >= mData.size() ? TYPE_LOAD_MORE : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext and mLayoutInflater are set only here, so getItemView depends on
        // onCreateViewHolder having run.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == TYPE_LOAD_MORE) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            view = footer;
        } else {
            view = getItemView(layoutResId, parent);
        }
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType != TYPE_LOAD_MORE) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, and NO_POSITION, as for a row being
                    // removed, is ignored.
                    int position = holder.getAdapterPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Both bind paths end in the payload version, which ignores payloads.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        if (holder.getItemViewType() == TYPE_LOAD_MORE) {
            bindLoadMore((TextView) holder.itemView);
        } else {
            convert(holder, mData.get(position));
        }
    }

    private void bindLoadMore(TextView footer) {
        // Only the default state triggers a request, so rebinding while loading, failed or ended
        // does not request again.
        if (loadMoreStatus == LOAD_MORE_DEFAULT) {
            loadMoreStatus = LOAD_MORE_LOADING;
            loadMoreListener.onLoadMoreRequested();
        }
        footer.setText(loadMoreStatus == LOAD_MORE_FAIL ? "加载失败，点击重试"
                : loadMoreStatus == LOAD_MORE_END ? "没有更多了" : "加载中...");
        // Only a failed footer is clickable; other states clear the listener because footer views
        // are reused.
        footer.setOnClickListener(loadMoreStatus != LOAD_MORE_FAIL ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreStatus = LOAD_MORE_DEFAULT;
                // Going back to default and rebinding makes bindLoadMore request another load.
                notifyItemChanged(mData.size());
            }
        });
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        // The status changes even when no footer is shown and takes effect when the footer is next
        // bound.
        if (hasLoadMoreView()) {
            notifyItemChanged(mData.size());
        }
    }

    /** 本页加载完，还可以再加载 */
    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_MORE_DEFAULT);
    }

    /** 没有更多数据了 */
    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_MORE_END);
    }

    /** 加载失败，点脚注重试 */
    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_MORE_FAIL);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Skips setAdapter when this adapter is already attached.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        // A new listener starts in the default state, so the footer requests on its first bind.
        loadMoreStatus = LOAD_MORE_DEFAULT;
        bindToRecyclerView(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
