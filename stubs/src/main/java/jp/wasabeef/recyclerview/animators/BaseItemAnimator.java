// Replaces recyclerview-animators 2.x's BaseItemAnimator (jp.wasabeef, not served for the support
// RecyclerView): DefaultItemAnimator's moves and changes, with removals and additions run through the
// hooks a subclass overrides: a (animate a removal), b (set up an addition), c (animate an addition).
package jp.wasabeef.recyclerview.animators;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAnimator extends DefaultItemAnimator {

    protected Interpolator mInterpolator = new LinearInterpolator();

    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    /** Starts the removal animation; its listener must be a DefaultRemoveVpaListener. */
    protected abstract void a(RecyclerView.ViewHolder holder);

    /** Puts the added view where its addition animation starts. */
    protected abstract void b(RecyclerView.ViewHolder holder);

    /** Starts the addition animation; its listener must be a DefaultAddVpaListener. */
    protected abstract void c(RecyclerView.ViewHolder holder);

    /** Start delay of an addition: later positions start later. */
    protected long e(RecyclerView.ViewHolder holder) {
        return Math.abs(holder.getAdapterPosition() * getAddDuration() / 4);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        b(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            running.add(holder);
            a(holder);
        }
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            running.add(holder);
            c(holder);
        }
        pendingAdditions.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemovals.remove(holder)) {
            reset(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !running.isEmpty() || super.isRunning();
    }

    /** A recycled view shows in full again. */
    private static void reset(View view) {
        // Only alpha and translation are reset. The library's clear also restores scale, rotation
        // and pivot, so a subclass that animates those leaves them on a recycled view in this
        // stub.
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    /** Ends a removal's or an addition's animation: the holder is finished when it ends. */
    private class VpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;
        private final boolean removal;

        VpaListener(RecyclerView.ViewHolder holder, boolean removal) {
            this.holder = holder;
            this.removal = removal;
        }

        @Override
        public void onAnimationStart(View view) {
            if (removal) {
                dispatchRemoveStarting(holder);
            } else {
                dispatchAddStarting(holder);
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            reset(view);
            if (!running.remove(holder)) {
                return;
            }
            if (removal) {
                dispatchRemoveFinished(holder);
            } else {
                dispatchAddFinished(holder);
            }
            if (!isRunning()) {
                dispatchAnimationsFinished();
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            reset(view);
        }
    }

    protected class DefaultRemoveVpaListener extends VpaListener {
        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            super(holder, true);
        }
    }

    protected class DefaultAddVpaListener extends VpaListener {
        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            super(holder, false);
        }
    }
}
