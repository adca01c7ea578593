/*
 * bind passes through bindData to bindItem, which does nothing, so a subclass may override any one
 * of the three. onClick is an empty hook, and nothing here registers the holder as a listener.
 */
package com.belnelin.cdy.widget.recyclerpager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行的基类：子类重写 bind / bindData / bindItem 之一填充数据（三者依次转交），点击由 onClick 处理
 */
public class PagerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public PagerViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Object data, int position) {
        bindData(data, position);
    }

    public void bindData(Object data, int position) {
        bindItem(data, position);
    }

    public void bindItem(Object data, int position) {
    }

    @Override
    public void onClick(View view) {
    }
}
