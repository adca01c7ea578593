/*
 * Binds the item_new_year_history layout, whose root is a LinearLayout, to five typed child
 * fields: a SimpleDraweeView, a Space and three TextViews. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, then hands the tree to bind. bind
 * looks the children up in declaration order and throws a NullPointerException naming the first id
 * it cannot find, so a returned instance has no null fields.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;

/**
 * View binding for {@code R.layout.item_new_year_history}.
 */
public final class ItemNewYearHistoryBinding {
    /**
     * Root of the item; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView sdvHead;

    /**
     * Even a Space, which draws nothing, is required: a layout without R.id.space fails bind.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvType;

    private ItemNewYearHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView sdvHead, @NonNull Space space, @NonNull TextView tvMoney,
            @NonNull TextView tvTime, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.sdvHead = sdvHead;
        this.space = space;
        this.tvMoney = tvMoney;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload here, so callers always give a parent, possibly null,
     * and an attach flag; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static ItemNewYearHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item root rather than parent.
        View root = inflater.inflate(R.layout.item_new_year_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewYearHistoryBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.sdv_head;
            SimpleDraweeView sdvHead = rootView.findViewById(id);
            if (sdvHead == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout is checked only after all five lookups succeed.
            return new ItemNewYearHistoryBinding((LinearLayout) rootView, sdvHead, space, tvMoney,
                    tvTime, tvType);
        }
        // id names the lookup that failed; for example, it is R.id.tv_money when that TextView is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
