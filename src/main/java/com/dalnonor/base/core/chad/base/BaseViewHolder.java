/*
 * Wraps one RecyclerView row: child views are looked up by id once and cached, setText and
 * addOnClickListener build on that lookup, and clicks on registered children are forwarded to the
 * owning adapter's child-click listener with the row's position read at click time.
 */
package com.dalnonor.base.core.chad.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * BaseQuickAdapter 的 ViewHolder：按 id 缓存子视图，设置文本，登记子视图点击。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Id-to-view cache filled lazily by getView; SparseArray keys on int ids without boxing them.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Owning adapter, read only when a child is clicked; while it is null, child clicks are
     * dropped.
     */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A stored null reads back as a miss, so an id absent from the row is searched again on
        // every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * 子视图点击交给适配器的 OnItemChildClickListener。
     */
    public BaseViewHolder addOnClickListener(int[] viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view == null) {
                continue;
            }
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (adapter != null && adapter.childClickListener != null && position != RecyclerView.NO_POSITION) {
                        adapter.childClickListener.onItemChildClick(adapter, v, position);
                    }
                }
            });
        }
        return this;
    }
}
