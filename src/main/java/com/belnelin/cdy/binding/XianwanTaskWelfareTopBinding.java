/*
 * Wraps the root of an item_xianwan_task_fuli_top layout. The layout exposes no child views, so
 * the binding holds only its LinearLayout root.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnelin.cdy.R;

public final class XianwanTaskWelfareTopBinding {
  private final LinearLayout rootView;

  private XianwanTaskWelfareTopBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static XianwanTaskWelfareTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_xianwan_task_fuli_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static XianwanTaskWelfareTopBinding bind(View rootView) {
    // With no child lookups that could fail first, null is checked explicitly, so a null root
    // throws here instead of being wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new XianwanTaskWelfareTopBinding((LinearLayout) rootView);
  }
}
