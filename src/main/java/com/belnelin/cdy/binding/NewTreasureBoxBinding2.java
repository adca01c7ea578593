/*
 * Binds the views of the activity_new_treasure_box layout to typed, final fields reached through a
 * single object. The inflate overloads inflate that layout and delegate to bind, which looks up
 * each required ID in a fixed order and throws on the first absent one. Only bind calls the
 * private constructor, so an existing instance always has all fields set.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.newtreasurebox.widget.AutoPollRecyclerView;

public final class NewTreasureBoxBinding2 {
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAuto;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final SimpleDraweeView ivBgTop;

  @NonNull
  public final ImageView ivStarOne;

  @NonNull
  public final ImageView ivStarTwo;

  @NonNull
  public final SimpleDraweeView ivTop;

  @NonNull
  public final NestedScrollView nsvScroll;

  /**
   * Typed with the AutoPollRecyclerView from the newtreasurebox.widget package, not the
   * manager.autopoll class used by NanfengDetailBinding; the import decides which class the lookup
   * result is cast to.
   */
  @NonNull
  public final AutoPollRecyclerView rvAuto;

  @NonNull
  public final RecyclerView rvBox;

  @NonNull
  public final RecyclerView rvProgress;

  @NonNull
  public final SwipeRefreshLayout srlTreasureBox;

  @NonNull
  public final TitleView vTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument can be null.
   */
  private NewTreasureBoxBinding2(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAuto,
      @NonNull FrameLayout flTop, @NonNull SimpleDraweeView ivBgTop,
      @NonNull ImageView ivStarOne, @NonNull ImageView ivStarTwo,
      @NonNull SimpleDraweeView ivTop, @NonNull NestedScrollView nsvScroll,
      @NonNull AutoPollRecyclerView rvAuto, @NonNull RecyclerView rvBox,
      @NonNull RecyclerView rvProgress, @NonNull SwipeRefreshLayout srlTreasureBox,
      @NonNull TitleView vTitle) {
    this.rootView = rootView;
    this.flAuto = flAuto;
    this.flTop = flTop;
    this.ivBgTop = ivBgTop;
    this.ivStarOne = ivStarOne;
    this.ivStarTwo = ivStarTwo;
    this.ivTop = ivTop;
    this.nsvScroll = nsvScroll;
    this.rvAuto = rvAuto;
    this.rvBox = rvBox;
    this.rvProgress = rvProgress;
    this.srlTreasureBox = srlTreasureBox;
    this.vTitle = vTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTreasureBoxBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTreasureBoxBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given, but the root is never attached by the
    // inflater itself; attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.activity_new_treasure_box, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTreasureBoxBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from any step skips the return and falls through to the throw, with id naming the
    // view that was not found; if fl_auto is absent, none of the other IDs are checked.
    missingId: {
      id = R.id.fl_auto;
      FrameLayout flAuto = rootView.findViewById(id);
      if (flAuto == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      SimpleDraweeView ivBgTop = rootView.findViewById(id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_star_one;
      ImageView ivStarOne = rootView.findViewById(id);
      if (ivStarOne == null) {
        break missingId;
      }

      id = R.id.iv_star_two;
      ImageView ivStarTwo = rootView.findViewById(id);
      if (ivStarTwo == null) {
        break missingId;
      }

      id = R.id.iv_top;
      SimpleDraweeView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.nsv_scroll;
      NestedScrollView nsvScroll = rootView.findViewById(id);
      if (nsvScroll == null) {
        break missingId;
      }

      id = R.id.rv_auto;
      AutoPollRecyclerView rvAuto = rootView.findViewById(id);
      if (rvAuto == null) {
        break missingId;
      }

      id = R.id.rv_box;
      RecyclerView rvBox = rootView.findViewById(id);
      if (rvBox == null) {
        break missingId;
      }

      id = R.id.rv_progress;
      RecyclerView rvProgress = rootView.findViewById(id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.srl_treasure_box;
      SwipeRefreshLayout srlTreasureBox = rootView.findViewById(id);
      if (srlTreasureBox == null) {
        break missingId;
      }

      id = R.id.v_title;
      TitleView vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new NewTreasureBoxBinding2((RelativeLayout) rootView, flAuto, flTop, ivBgTop,
          ivStarOne, ivStarTwo, ivTop, nsvScroll, rvAuto, rvBox, rvProgress, srlTreasureBox,
          vTitle);
    }
    // getResourceName turns the integer ID into a readable name such as one ending in id/rv_box,
    // used only to build the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
