/*
 * Binds the dialog_everyday_hongbao_lingqu_success layout, a RelativeLayout holding five text
 * views, to typed fields. Inflation goes through inflate, which leaves the view detached, attaches
 * it only when asked, and then calls bind. bind resolves the five ids in a fixed order and builds
 * the binding only if all are present. Otherwise it throws a NullPointerException that names the
 * first id it could not find.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.DinTextView;

public final class HongbaoClaimSuccessDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final DinTextView tvPrize;

  @NonNull
  public final TextView tvStatus;

  /**
   * Filled from the id tv_zong_prize, not from an id matching the field name.
   */
  @NonNull
  public final TextView tvTotalPrize;

  private HongbaoClaimSuccessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDay, @NonNull TextView tvClaim, @NonNull DinTextView tvPrize,
      @NonNull TextView tvStatus, @NonNull TextView tvTotalPrize) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvClaim = tvClaim;
    this.tvPrize = tvPrize;
    this.tvStatus = tvStatus;
    this.tvTotalPrize = tvTotalPrize;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HongbaoClaimSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HongbaoClaimSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the parent supply layout params without attaching, so
    // addView below is the only place the view is attached.
    View root = inflater.inflate(R.layout.dialog_everyday_hongbao_lingqu_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HongbaoClaimSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every branch that breaks leaves id at the value assigned just before it. For example, a
    // missing tv_status stops the search there, so the message names tv_status and tv_zong_prize
    // is never looked up.
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_lingqu;
      TextView tvClaim = (TextView) rootView.findViewById(id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      // Typed as DinTextView, so the view under tv_prize must be that class or the cast throws.
      DinTextView tvPrize = (DinTextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_zong_prize;
      TextView tvTotalPrize = (TextView) rootView.findViewById(id);
      if (tvTotalPrize == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; a different root class throws ClassCastException
      // only after all five children are found.
      return new HongbaoClaimSuccessDialogBinding((RelativeLayout) rootView, tvDay, tvClaim,
          tvPrize, tvStatus, tvTotalPrize);
    }
    // Builds the message from the resource name of the id that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
