/*
 * Wraps the LinearLayout root of an item_zhedie_no_data layout. No child views are bound, so
 * inflate and bind only create, check and cast that root.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnelin.cdy.R;

public final class ZhedieNoDataBinding {
  private final LinearLayout rootView;

  private ZhedieNoDataBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ZhedieNoDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_zhedie_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZhedieNoDataBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws ClassCastException at this cast, and no
    // binding is created.
    return new ZhedieNoDataBinding((LinearLayout) rootView);
  }
}
