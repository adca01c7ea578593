/*
 * Binds GameWebViewInGameRankingDialog's ranking list and routes debounced clicks on its close
 * image to clickView. unbind reverses both.
 */
package com.dalnonor.game.mvp.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.game.R;

public class GameWebViewInGameRankingDialog_ViewBinding implements Unbinder {
  private GameWebViewInGameRankingDialog target;

  private View viewClose;

  public GameWebViewInGameRankingDialog_ViewBinding(final GameWebViewInGameRankingDialog target,
      View source) {
    this.target = target;

    View view;
    // Looked up as a required view, so binding fails if the layout lacks the recycler id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_game_web_view_ranking_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_game_web_view_ranking_close_iv, "method 'clickView'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameWebViewInGameRankingDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
