/*
 * Holds the views of the layout activity_shanhu_list, whose root is a LinearLayout rather than a
 * RelativeLayout. bind finds rv_data, swipe and v_title in that order and passes them, with the
 * root, to the private constructor, and both inflate overloads end in bind. A missing id stops the
 * lookups and raises a NullPointerException naming it.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

/**
 * A view binding class for the layout <code>activity_shanhu_list.xml</code>.
 */

public final class ShanhuListBinding {

    private final LinearLayout rootView;

    public final CustomRecyclerView rvData;

    public final SwipeRefreshLayout swipe;

    public final TitleView vTitle;

    private ShanhuListBinding(LinearLayout rootView, CustomRecyclerView rvData,
            SwipeRefreshLayout swipe, TitleView vTitle) {
        this.rootView = rootView;
        this.rvData = rvData;
        this.swipe = swipe;
        this.vTitle = vTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShanhuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShanhuListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the returned view the layout root. The separate addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_shanhu_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShanhuListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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

            // The root is cast rather than looked up, so binding a view that is not a LinearLayout
            // fails here with ClassCastException, after all three children were found.
            return new ShanhuListBinding((LinearLayout) rootView, rvData, swipe, vTitle);
        }
        // For a missing v_title, id still holds that lookup's value, and getResourceName turns it
        // into a name ending in id/v_title for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
