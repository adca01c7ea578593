/*
 * Binds the fragment_task_ing layout: a refresh container, a list, a ListInitView, an empty-state
 * LinearLayout, and a nested binding that GoBinding.bind builds from the layout_nothing sub-view.
 * inflate and bind follow the same order as the other bindings here. bind throws a
 * NullPointerException naming the first of its five IDs that is missing.
 */
package com.belnelin.cdy.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.ListInitView;

public final class FragmentTaskIngBinding {
    private final RelativeLayout rootLayout;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Holds a GoBinding rather than a view; this class does not store the raw layout_nothing view
     * itself.
     */
    public final GoBinding emptyState;
    public final RecyclerView contentList;
    public final ListInitView initView;
    public final LinearLayout emptyLayout;

    private FragmentTaskIngBinding(RelativeLayout rootLayout, SwipeRefreshLayout refreshLayout, GoBinding emptyState, RecyclerView contentList, ListInitView initView, LinearLayout emptyLayout) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.emptyState = emptyState;
        this.contentList = contentList;
        this.initView = initView;
        this.emptyLayout = emptyLayout;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static FragmentTaskIngBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTaskIngBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_task_ing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTaskIngBinding bind(View rootView) {
        int id;
        id = R.id.lay_refresh;
        SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
        if (refreshLayout != null) {
            id = R.id.layout_nothing;
            // Looked up as plain View, so any view class with this ID passes. The null check comes
            // before GoBinding.bind is called, so that call never receives null.
            View emptyStateView = rootView.findViewById(id);
            if (emptyStateView != null) {
                // GoBinding.bind runs in the middle of the chain, before rv_list, v_init and
                // view_nothing are checked. It therefore runs even when one of those later turns
                // out to be missing.
                GoBinding emptyState = GoBinding.bind(emptyStateView);
                id = R.id.rv_list;
                RecyclerView contentList = rootView.findViewById(id);
                if (contentList != null) {
                    id = R.id.v_init;
                    ListInitView initView = rootView.findViewById(id);
                    if (initView != null) {
                        id = R.id.view_nothing;
                        LinearLayout emptyLayout = rootView.findViewById(id);
                        if (emptyLayout != null) {
                            return new FragmentTaskIngBinding((RelativeLayout) rootView, refreshLayout, emptyState, contentList, initView, emptyLayout);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
