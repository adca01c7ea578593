/*
 * Behaves exactly as PagerViewHolder; it only passes the view up.
 */
package com.belnelin.cdy.widget.recyclerpager;

import android.view.View;

/**
 * 同 PagerViewHolder
 */
public class BaseRecyclerViewHolder extends PagerViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
