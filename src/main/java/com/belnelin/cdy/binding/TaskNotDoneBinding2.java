/*
 * Holds the views of the layout activity_task_not_done. bind looks up img_bg, img_top,
 * lay_refresh, rv_data, v_scroll and v_title under the root and passes them to the private
 * constructor. The root is supplied twice, once as rootView and once as container. Both inflate
 * overloads end in bind. The first missing id stops the lookups and leads to a
 * NullPointerException naming it.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

/**
 * A view binding class for the layout <code>activity_task_not_done.xml</code>.
 */

public final class TaskNotDoneBinding2 {

    private final RelativeLayout rootView;

    public final ImageView imgBg;

    public final ImageView imgTop;

    public final SwipeRefreshLayout layRefresh;

    public final CustomRecyclerView rvData;

    /**
     * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
     * returns.
     */
    public final RelativeLayout container;

    public final NestedScrollView vScroll;

    public final TitleView vTitle;

    private TaskNotDoneBinding2(RelativeLayout rootView, ImageView imgBg, ImageView imgTop,
            SwipeRefreshLayout layRefresh, CustomRecyclerView rvData, RelativeLayout container,
            NestedScrollView vScroll, TitleView vTitle) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.imgTop = imgTop;
        this.layRefresh = layRefresh;
        this.rvData = rvData;
        this.container = container;
        this.vScroll = vScroll;
        this.vTitle = vTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskNotDoneBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskNotDoneBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root. When attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_task_not_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskNotDoneBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_bg;
            ImageView imgBg = (ImageView) rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_top;
            ImageView imgTop = (ImageView) rootView.findViewById(id);
            if (imgTop == null) {
                break missingId;
            }

            id = R.id.lay_refresh;
            SwipeRefreshLayout layRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
            if (layRefresh == null) {
                break missingId;
            }

            id = R.id.rv_data;
            CustomRecyclerView rvData = (CustomRecyclerView) rootView.findViewById(id);
            if (rvData == null) {
                break missingId;
            }

            // The root is cast directly instead of searched for, so this step cannot break out of
            // the block. If the root is not a RelativeLayout, the ClassCastException comes here,
            // before v_scroll and v_title are checked.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.v_scroll;
            NestedScrollView vScroll = (NestedScrollView) rootView.findViewById(id);
            if (vScroll == null) {
                break missingId;
            }

            id = R.id.v_title;
            TitleView vTitle = (TitleView) rootView.findViewById(id);
            if (vTitle == null) {
                break missingId;
            }

            // The first and sixth arguments are the same root object. The first cast repeats the
            // one already made for container.
            return new TaskNotDoneBinding2((RelativeLayout) rootView, imgBg, imgTop, layRefresh,
                    rvData, container, vScroll, vTitle);
        }
        // For example, a missing lay_refresh leaves its value in id and skips rv_data, v_scroll
        // and v_title. The message then names lay_refresh.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
