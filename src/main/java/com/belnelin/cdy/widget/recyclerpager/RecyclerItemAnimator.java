/*
 * Added rows slide up from their own height below, or from 100 px if not yet measured, while
 * fading in over 300 ms.
 */
package com.belnelin.cdy.widget.recyclerpager;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * 新插入的行从下方滑入并淡入
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {

    public RecyclerItemAnimator() {
        setAddDuration(300);
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(holder.itemView.getHeight() > 0 ? holder.itemView.getHeight() : 100);
        holder.itemView.setAlpha(0);
        holder.itemView.animate().translationY(0).alpha(1).setDuration(getAddDuration()).start();
        // Returning false requests no runPendingAnimations pass; the view property animation
        // already runs on its own.
        dispatchAddFinished(holder);
        return false;
    }
}
