/*
 * A RecyclerView with nested scrolling turned off, because the shorter constructors chain to the
 * three-argument one.
 */
package com.belnelin.cdy.widget.recyclerpager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在滚动布局里的列表：不抢父布局的滑动
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With nested scrolling off, this list does not share its scrolls with a nested-scrolling
        // parent.
        setNestedScrollingEnabled(false);
    }
}
