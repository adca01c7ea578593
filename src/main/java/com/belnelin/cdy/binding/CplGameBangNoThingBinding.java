package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnelin.cdy.R;

/**
 * Binding for a layout whose children are never referenced, so only the root is exposed.
 */
public final class CplGameBangNoThingBinding {
  private final LinearLayout rootView;

  private CplGameBangNoThingBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static CplGameBangNoThingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cpl_game_bang_no_thing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CplGameBangNoThingBinding bind(View rootView) {
    // A null root is rejected by name here, since no lookup exists that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new CplGameBangNoThingBinding((LinearLayout) rootView);
  }
}
