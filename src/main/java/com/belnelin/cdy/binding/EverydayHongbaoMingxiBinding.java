package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

/**
 * Binds item_everyday_hongbao_mingxi: three text views under a LinearLayout root, with no
 * rootLayout field.
 */
public final class EverydayHongbaoMingxiBinding {
  private final LinearLayout rootView;

  public final TextView tvPrize;

  public final TextView tvStatus;

  public final TextView tvTime;

  private EverydayHongbaoMingxiBinding(LinearLayout rootView, TextView tvPrize,
      TextView tvStatus, TextView tvTime) {
    this.rootView = rootView;
    this.tvPrize = tvPrize;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static EverydayHongbaoMingxiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_everyday_hongbao_mingxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EverydayHongbaoMingxiBinding bind(View rootView) {
    int id;
    // Lookups run in field order, and the first null one ends the search. A null rootView throws
    // at the first findViewById.
    missingId: {
      id = R.id.tv_prize;
      TextView tvPrize = (TextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException only after all three children
      // are found.
      return new EverydayHongbaoMingxiBinding((LinearLayout) rootView, tvPrize, tvStatus, tvTime);
    }
    // If tv_status is absent, the message ends in "id/tv_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
