/*
 * Inflates the fragment_welfare layout, or binds a view built from it, and gathers nine views
 * under a LinearLayout root. These are three LinearLayouts (ll_game, ll_hongbao, ll_other), four
 * CustomRecyclerViews (rv_config, rv_game, rv_hongbao, rv_other), a SwipeRefreshLayout and a
 * SimpleDraweeView. Both inflate overloads end in bind, which resolves ids in a fixed order and
 * throws NullPointerException naming the first missing one. Unlike in TotalDiscipleBinding2, the
 * SwipeRefreshLayout here is a child found under the id swipe, not the root.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

public final class WelfareBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final LinearLayout hongbaoLayout;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final CustomRecyclerView configList;

  @NonNull
  public final CustomRecyclerView gameList;

  @NonNull
  public final CustomRecyclerView hongbaoList;

  @NonNull
  public final CustomRecyclerView otherList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SimpleDraweeView backgroundImage;

  private WelfareBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout gameLayout,
      @NonNull LinearLayout hongbaoLayout, @NonNull LinearLayout otherLayout,
      @NonNull CustomRecyclerView configList, @NonNull CustomRecyclerView gameList,
      @NonNull CustomRecyclerView hongbaoList, @NonNull CustomRecyclerView otherList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull SimpleDraweeView backgroundImage) {
    this.rootView = rootView;
    this.gameLayout = gameLayout;
    this.hongbaoLayout = hongbaoLayout;
    this.otherLayout = otherLayout;
    this.configList = configList;
    this.gameList = gameList;
    this.hongbaoList = hongbaoList;
    this.otherList = otherList;
    this.swipeRefresh = swipeRefresh;
    this.backgroundImage = backgroundImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_game;
      LinearLayout gameLayout = rootView.findViewById(id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.ll_hongbao;
      LinearLayout hongbaoLayout = rootView.findViewById(id);
      if (hongbaoLayout == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout otherLayout = rootView.findViewById(id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.rv_config;
      // CustomRecyclerView is an app class; the four rv_ ids must hold that class or a subclass,
      // otherwise the assignment throws ClassCastException.
      CustomRecyclerView configList = rootView.findViewById(id);
      if (configList == null) {
        break missingId;
      }

      id = R.id.rv_game;
      CustomRecyclerView gameList = rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.rv_hongbao;
      CustomRecyclerView hongbaoList = rootView.findViewById(id);
      if (hongbaoList == null) {
        break missingId;
      }

      id = R.id.rv_other;
      CustomRecyclerView otherList = rootView.findViewById(id);
      if (otherList == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // view_bg is a SimpleDraweeView here but a plain View in CplGameRuleBinding. Each bind
      // searches only its own root, so the same id name can carry different classes; a plain View
      // found here would throw ClassCastException.
      id = R.id.view_bg;
      SimpleDraweeView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only once all nine ids have been found.
      return new WelfareBinding2((LinearLayout) rootView, gameLayout, hongbaoLayout, otherLayout,
          configList, gameList, hongbaoList, otherList, swipeRefresh, backgroundImage);
    }
    // For example, "com.belnelin.cdy:id/swipe" when the first seven views exist but the refresh
    // layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
