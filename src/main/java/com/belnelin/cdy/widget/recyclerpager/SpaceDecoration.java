/*
 * Gives every item the same four offsets, read from a map by fixed keys. Spacing therefore
 * surrounds each item, so two neighbours are separated by the sum of facing sides.
 */
package com.belnelin.cdy.widget.recyclerpager;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * 列表项间距，键为 top_decoration / bottom_decoration / left_decoration / right_decoration（px）
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final HashMap<String, Integer> space;

    public SpaceDecoration(HashMap<String, Integer> space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = get("top_decoration");
        outRect.bottom = get("bottom_decoration");
        outRect.left = get("left_decoration");
        outRect.right = get("right_decoration");
    }

    private int get(String key) {
        Integer value = space.get(key);
        // A missing key yields 0 px; a null map would make get throw.
        return value == null ? 0 : value;
    }
}
