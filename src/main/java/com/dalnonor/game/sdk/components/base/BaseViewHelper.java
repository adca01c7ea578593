/*
 * ViewHolder for the list widgets; it looks up views inside itemView on every call and keeps no
 * cache.
 */
package com.dalnonor.game.sdk.components.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 列表组件的 ViewHolder。
 */
public class BaseViewHelper extends RecyclerView.ViewHolder {

    public BaseViewHelper(View itemView) {
        super(itemView);
    }

    /**
     * Unchecked cast to the type the caller expects; a wrong type throws ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

    public View getView(int id) {
        return findView(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }

    /** 整个条目的点击。 */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
