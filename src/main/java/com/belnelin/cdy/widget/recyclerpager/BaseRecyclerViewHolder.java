package com.belnelin.cdy.widget.recyclerpager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行的基类：子类在 bind 中填充数据，点击由 onClick 处理
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object data, int position);

    @Override
    public void onClick(View view) {
    }
}
