/*
 * Holds typed references to the ten required views of the fragment_task_cpl layout, plus its
 * RelativeLayout root. The inflate overloads inflate that layout, optionally add it to a parent,
 * and pass the root to bind. bind looks up the ten views in alphabetical ID order, from img_act to
 * v_init, and constructs the binding only when all of them are present. A missing ID ends in a
 * NullPointerException that names it; a view of the wrong class ends in a ClassCastException.
 */
package com.belnelin.cdy.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.ListInitView;

public final class FragmentTaskCplBinding {
    private final RelativeLayout rootLayout;
    public final ImageView actImage;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout tipsLayout;
    public final LinearLayout topLayout;
    public final RelativeLayout activityLayout;
    /**
     * Three RecyclerView fields share one type and are told apart only by the IDs rv_cate, rv_list
     * and rv_top in bind, so their constructor arguments must not be swapped.
     */
    public final RecyclerView categoryList;
    public final RecyclerView contentList;
    public final RecyclerView topList;
    public final TextView descText;
    public final ListInitView initView;

    private FragmentTaskCplBinding(RelativeLayout rootLayout, ImageView actImage, SwipeRefreshLayout refreshLayout, LinearLayout tipsLayout, LinearLayout topLayout, RelativeLayout activityLayout, RecyclerView categoryList, RecyclerView contentList, RecyclerView topList, TextView descText,
            ListInitView initView) {
        this.rootLayout = rootLayout;
        this.actImage = actImage;
        this.refreshLayout = refreshLayout;
        this.tipsLayout = tipsLayout;
        this.topLayout = topLayout;
        this.activityLayout = activityLayout;
        this.categoryList = categoryList;
        this.contentList = contentList;
        this.topList = topList;
        this.descText = descText;
        this.initView = initView;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static FragmentTaskCplBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to build the root's LayoutParams; attaching is done afterwards by
     * addView. A true attachToParent therefore needs a non-null parent.
     */
    public static FragmentTaskCplBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_task_cpl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTaskCplBinding bind(View rootView) {
        // id always holds the ID of the latest lookup, so after the nesting it names the first
        // view that was not found.
        int id;
        id = R.id.img_act;
        ImageView actImage = rootView.findViewById(id);
        if (actImage != null) {
            id = R.id.lay_refresh;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout != null) {
                id = R.id.ll_tips;
                LinearLayout tipsLayout = rootView.findViewById(id);
                if (tipsLayout != null) {
                    id = R.id.ll_top;
                    LinearLayout topLayout = rootView.findViewById(id);
                    if (topLayout != null) {
                        id = R.id.re_activity;
                        RelativeLayout activityLayout = rootView.findViewById(id);
                        if (activityLayout != null) {
                            id = R.id.rv_cate;
                            RecyclerView categoryList = rootView.findViewById(id);
                            if (categoryList != null) {
                                id = R.id.rv_list;
                                RecyclerView contentList = rootView.findViewById(id);
                                if (contentList != null) {
                                    id = R.id.rv_top;
                                    RecyclerView topList = rootView.findViewById(id);
                                    if (topList != null) {
                                        id = R.id.tv_des;
                                        TextView descText = rootView.findViewById(id);
                                        if (descText != null) {
                                            id = R.id.v_init;
                                            // The last lookup. Only when it succeeds does bind
                                            // reach the constructor, where rootView is cast to
                                            // RelativeLayout.
                                            ListInitView initView = rootView.findViewById(id);
                                            if (initView != null) {
                                                return new FragmentTaskCplBinding((RelativeLayout) rootView, actImage, refreshLayout, tipsLayout, topLayout, activityLayout, categoryList, contentList, topList, descText, initView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName supplies the full name of that ID for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
