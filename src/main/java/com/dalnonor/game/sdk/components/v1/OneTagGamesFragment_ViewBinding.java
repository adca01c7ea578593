/*
 * Binds the fragment's rec_tabvp field to the grid RecyclerView found in the given view, and nulls
 * it on unbind. The lookup fails with an error when that id is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.dalnonor.game.sdk.components.v1;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnonor.game.R;

public class OneTagGamesFragment_ViewBinding implements Unbinder {
  private OneTagGamesFragment target;

  public OneTagGamesFragment_ViewBinding(OneTagGamesFragment target, View source) {
    this.target = target;
    target.rec_tabvp = Utils.findRequiredViewAsType(source, R.id.rv_square_game_list, "field 'rec_tabvp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OneTagGamesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_tabvp = null;
  }
}
