/*
 * Binds item_shanhu_list, a LinearLayout item holding an ADContainer, a SimpleDraweeView, a
 * NoDoubleClickTextView and three TextViews, into one object of final typed fields. inflate
 * creates the item without attaching, adds it to the parent only on request, and passes the root
 * to bind. bind finds the six children in a fixed order, stops at the first absent one and throws
 * a NullPointerException carrying that id's resource name. On success the constructor stores each
 * reference once, and getRoot returns the LinearLayout root.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tz.sdk.core.ui.ADContainer;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

/**
 * View binding for {@code R.layout.item_shanhu_list}.
 */
public final class ItemShanhuListBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.ad_container and required like every other child, so bind fails if the
     * layout omits it.
     */
    @NonNull
    public final ADContainer adContainer;

    @NonNull
    public final SimpleDraweeView ivFace;

    /**
     * Typed as NoDoubleClickTextView, so the lookup of R.id.tv_btn throws ClassCastException if
     * the view there is a plain TextView.
     */
    @NonNull
    public final NoDoubleClickTextView tvBtn;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotal;

    private ItemShanhuListBinding(@NonNull LinearLayout rootView,
            @NonNull ADContainer adContainer, @NonNull SimpleDraweeView ivFace,
            @NonNull NoDoubleClickTextView tvBtn, @NonNull TextView tvLeft,
            @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivFace = ivFace;
        this.tvBtn = tvBtn;
        this.tvLeft = tvLeft;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * then called on it.
     */
    @NonNull
    public static ItemShanhuListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shanhu_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShanhuListBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.ad_container;
            // The generic findViewById casts to ADContainer, so the view under this id must be
            // that class or a subclass of it.
            ADContainer adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.iv_face;
            SimpleDraweeView ivFace = rootView.findViewById(id);
            if (ivFace == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            NoDoubleClickTextView tvBtn = rootView.findViewById(id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout happens only after all six lookups have
            // succeeded.
            return new ItemShanhuListBinding((LinearLayout) rootView, adContainer, ivFace, tvBtn,
                    tvLeft, tvTitle, tvTotal);
        }
        // id holds the id that failed; for example, if only tv_total is absent, every earlier
        // lookup passes and this reports R.id.tv_total.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
