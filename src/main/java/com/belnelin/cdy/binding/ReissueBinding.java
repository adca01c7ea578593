/*
 * Wraps the views of the layout activity_reissue. inflate creates the tree, then bind finds
 * img_bg, rv_data, swipe and v_title under the root, in that order, and the private constructor
 * stores them with the root. bind either returns a binding with all four views set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

/**
 * A view binding class for the layout <code>activity_reissue.xml</code>.
 */

public final class ReissueBinding {

    private final RelativeLayout rootView;

    public final SimpleDraweeView imgBg;

    public final CustomRecyclerView rvData;

    public final SwipeRefreshLayout swipe;

    public final TitleView vTitle;

    private ReissueBinding(RelativeLayout rootView, SimpleDraweeView imgBg,
            CustomRecyclerView rvData, SwipeRefreshLayout swipe, TitleView vTitle) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.rvData = rvData;
        this.swipe = swipe;
        this.vTitle = vTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReissueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReissueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root itself. When
        // attachToParent is true, parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_reissue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup also casts, so img_bg must be a SimpleDraweeView and rv_data a
     * CustomRecyclerView, or subclasses of them. The root must be a RelativeLayout. Otherwise a
     * ClassCastException is thrown instead of the missing-id error.
     */
    @NonNull
    public static ReissueBinding bind(@NonNull View rootView) {
        int id;
        // If swipe is missing, the break leaves the value for swipe in id and v_title is never
        // looked up. The resulting message names swipe.
        missingId: {
            id = R.id.img_bg;
            SimpleDraweeView imgBg = (SimpleDraweeView) rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.rv_data;
            CustomRecyclerView rvData = (CustomRecyclerView) rootView.findViewById(id);
            if (rvData == null) {
                break missingId;
            }

            id = R.id.swipe;
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView.findViewById(id);
            if (swipe == null) {
                break missingId;
            }

            id = R.id.v_title;
            TitleView vTitle = (TitleView) rootView.findViewById(id);
            if (vTitle == null) {
                break missingId;
            }

            return new ReissueBinding((RelativeLayout) rootView, imgBg, rvData, swipe, vTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
