package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickRelativeLayout;

/**
 * Binds item_everyday_chaihongbao. The root is a NoDoubleClickRelativeLayout, exposed as both
 * rootView and rootLayout.
 */
public final class EverydayChaihongbaoBinding {
  private final NoDoubleClickRelativeLayout rootView;

  public final FrameLayout frame1;

  public final FrameLayout frame2;

  public final LinearLayout llStatus;

  public final TextView tvFinishPrize;

  public final TextView tvNoFinishPrize;

  public final TextView tvStatus;

  public final NoDoubleClickRelativeLayout rootLayout;

  public final View viewLeft;

  public final View viewRight;

  private EverydayChaihongbaoBinding(NoDoubleClickRelativeLayout rootView,
      FrameLayout frame1, FrameLayout frame2, LinearLayout llStatus,
      TextView tvFinishPrize, TextView tvNoFinishPrize, TextView tvStatus,
      NoDoubleClickRelativeLayout rootLayout, View viewLeft,
      View viewRight) {
    this.rootView = rootView;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.llStatus = llStatus;
    this.tvFinishPrize = tvFinishPrize;
    this.tvNoFinishPrize = tvNoFinishPrize;
    this.tvStatus = tvStatus;
    this.rootLayout = rootLayout;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  public NoDoubleClickRelativeLayout getRootView() {
    return rootView;
  }

  public static EverydayChaihongbaoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_everyday_chaihongbao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EverydayChaihongbaoBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so the exception after this block names the first null
    // view.
    missingId: {
      // The layout ids are fram1 and fram2, while the fields are frame1 and frame2.
      id = R.id.fram1;
      FrameLayout frame1 = (FrameLayout) rootView.findViewById(id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.fram2;
      FrameLayout frame2 = (FrameLayout) rootView.findViewById(id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = (LinearLayout) rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_finish_prize;
      TextView tvFinishPrize = (TextView) rootView.findViewById(id);
      if (tvFinishPrize == null) {
        break missingId;
      }

      id = R.id.tv_no_finish_prize;
      TextView tvNoFinishPrize = (TextView) rootView.findViewById(id);
      if (tvNoFinishPrize == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // This cast runs before view_left and view_right are looked up. A wrong root type therefore
      // throws ClassCastException even when those two views are also missing.
      NoDoubleClickRelativeLayout rootLayout = (NoDoubleClickRelativeLayout) rootView;

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // rootLayout is passed twice, so rootView and rootLayout are one object.
      return new EverydayChaihongbaoBinding(rootLayout, frame1, frame2,
          llStatus, tvFinishPrize, tvNoFinishPrize, tvStatus, rootLayout, viewLeft, viewRight);
    }
    // If view_right is absent, the message ends in "id/view_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
