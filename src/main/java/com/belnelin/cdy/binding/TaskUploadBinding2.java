/*
 * Inflates the fragment_task_upload layout, or wraps a view built from it, and exposes ten of its
 * views through final fields under a RelativeLayout root. Most fields are views found with
 * findViewById. layout_top is different: its view is found first and then handed to
 * TaskTabsBinding.bind, so topLayout holds a nested binding rather than a view. bind checks ids in
 * a fixed order and throws NullPointerException naming the first absent one, with the nested bind
 * running in the middle of that sequence.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belnelin.cdy.R;
import com.belnelin.cdy.swiperefreshlayout.AdvanceSwipeRefreshLayout;
import com.belnelin.cdy.widget.ListInitView;

public final class TaskUploadBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final AdvanceSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TaskTabsBinding topLayout;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout activityLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final ListInitView initView;

  private TaskUploadBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView actImage,
      @NonNull ImageView topImage, @NonNull AdvanceSwipeRefreshLayout refreshLayout,
      @NonNull TaskTabsBinding topLayout, @NonNull LinearLayout topContainer,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout activityLayout,
      @NonNull RecyclerView listView, @NonNull RecyclerView topList,
      @NonNull ListInitView initView) {
    this.rootView = rootView;
    this.actImage = actImage;
    this.topImage = topImage;
    this.refreshLayout = refreshLayout;
    this.topLayout = topLayout;
    this.topContainer = topContainer;
    this.appBarLayout = appBarLayout;
    this.activityLayout = activityLayout;
    this.listView = listView;
    this.topList = topList;
    this.initView = initView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskUploadBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskUploadBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskUploadBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_act;
      ImageView actImage = rootView.findViewById(id);
      if (actImage == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      // AdvanceSwipeRefreshLayout and ListInitView are app classes; a view under lay_refresh or
      // v_init of another class fails with ClassCastException at the assignment.
      id = R.id.lay_refresh;
      AdvanceSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // This runs before ll_top and the later ids are checked. Anything TaskTabsBinding.bind
      // throws propagates uncaught from here and takes precedence over a missing id further down;
      // it is not the exception built at the end of this method.
      TaskTabsBinding binding_topLayout = TaskTabsBinding.bind(topLayout);

      id = R.id.ll_top;
      LinearLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.mAppbarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.re_activity;
      RelativeLayout activityLayout = rootView.findViewById(id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView topList = rootView.findViewById(id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.v_init;
      ListInitView initView = rootView.findViewById(id);
      if (initView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup and the nested bind have
      // succeeded; any other root type throws ClassCastException.
      return new TaskUploadBinding2((RelativeLayout) rootView, actImage, topImage, refreshLayout,
          binding_topLayout, topContainer, appBarLayout, activityLayout, listView, topList,
          initView);
    }
    // Gives the full entry name, e.g. "com.belnelin.cdy:id/img_top" when img_act was found but
    // img_top was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
