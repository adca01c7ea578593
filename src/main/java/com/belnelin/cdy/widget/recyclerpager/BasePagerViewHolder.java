/*
 * A plain PagerViewHolder subtype with no added behaviour.
 */
package com.belnelin.cdy.widget.recyclerpager;

import android.view.View;

/**
 * 同 PagerViewHolder
 */
public class BasePagerViewHolder extends PagerViewHolder {

    public BasePagerViewHolder(View itemView) {
        super(itemView);
    }
}
