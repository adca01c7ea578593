/*
 * Connects GameWebViewActivity to its layout: the constructor fills the activity's view fields
 * from the source view and attaches debounced click listeners to the refresh and close buttons.
 * unbind clears those fields and listeners so the activity no longer holds the views, and it may
 * run only once per binding.
 */
package com.dalnonor.game.mvp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.game.R;
import com.dalnonor.game.uitoolkit.CircleProgressView;

public class GameWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private GameWebViewActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View viewRefresh;

  private View viewClose;

  /**
   * Binds the player's views; the refresh and close buttons both route to onViewClicked.
   */
  public GameWebViewActivity_ViewBinding(final GameWebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.imgSplash = Utils.findRequiredViewAsType(source, R.id.imgSplash, "field 'imgSplash'", ImageView.class);
    target.gameWebviewContainer = Utils.findRequiredViewAsType(source, R.id.gameWebviewContainer, "field 'gameWebviewContainer'", FrameLayout.class);
    target.refreshBt = Utils.findRequiredViewAsType(source, R.id.refreshBt, "field 'refreshBt' and method 'onViewClicked'", ImageView.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.closeBt, "field 'closeBt' and method 'onViewClicked'", ImageView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    target.relaRedBag = Utils.findRequiredViewAsType(source, R.id.relaRedBag, "field 'relaRedBag'", RelativeLayout.class);
    target.redbagBg = Utils.findRequiredViewAsType(source, R.id.redbagBg, "field 'redbagBg'", TextView.class);
    target.playTimeRewardProgress = Utils.findRequiredViewAsType(source, R.id.playTimeRewardProgress, "field 'playTimeRewardProgress'", CircleProgressView.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", RelativeLayout.class);
    viewRefresh = target.refreshBt;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    viewRefresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewClose = target.closeBt;
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameWebViewActivity target = this.target;
    // A second unbind fails here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSplash = null;
    target.gameWebviewContainer = null;
    target.refreshBt = null;
    target.closeBt = null;
    target.bannerContainer = null;
    target.relaRedBag = null;
    target.redbagBg = null;
    target.playTimeRewardProgress = null;
    target.rootContainer = null;

    // Listeners are removed because they capture the activity; leaving them would keep it
    // reachable from the views.
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
