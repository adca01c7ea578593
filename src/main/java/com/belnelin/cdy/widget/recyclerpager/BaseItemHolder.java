/*
 * Adds nothing to PagerViewHolder; the constructor just wraps the row view.
 */
package com.belnelin.cdy.widget.recyclerpager;

import android.view.View;

/**
 * 同 PagerViewHolder
 */
public class BaseItemHolder extends PagerViewHolder {

    public BaseItemHolder(View itemView) {
        super(itemView);
    }
}
