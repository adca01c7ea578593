/*
 * Gives typed access to the dialog_everyday_hongbao_tisheng_success layout: a close image, a text
 * view under tv_go, a DinTextView prize and three more text views under a RelativeLayout root. The
 * inflate overloads inflate the layout detached, optionally attach it to parent, and call bind.
 * bind resolves six ids in a fixed order, stops at the first one that is absent and throws with
 * its resource name. Otherwise it wraps the views in a binding whose fields never change.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.DinTextView;

public final class HongbaoRaiseSuccessDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final DinTextView tvPrize;

  @NonNull
  public final TextView tvTodayStatus;

  /**
   * Found under the id tv_yuan_prize.
   */
  @NonNull
  public final TextView tvYuanPrize;

  /**
   * Found under the id tv_zong_prize, the same id used for the tvTotalPrize field of
   * HongbaoClaimSuccessDialogBinding.
   */
  @NonNull
  public final TextView tvTotalPrize;

  private HongbaoRaiseSuccessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView tvGo, @NonNull DinTextView tvPrize,
      @NonNull TextView tvTodayStatus, @NonNull TextView tvYuanPrize,
      @NonNull TextView tvTotalPrize) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvGo = tvGo;
    this.tvPrize = tvPrize;
    this.tvTodayStatus = tvTodayStatus;
    this.tvYuanPrize = tvYuanPrize;
    this.tvTotalPrize = tvTotalPrize;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HongbaoRaiseSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HongbaoRaiseSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives correct layout params without attaching, and attaching is
    // left to the branch below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_everyday_hongbao_tisheng_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HongbaoRaiseSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup jump straight to the throw with id still set to that
    // lookup. For example, if tv_today_status is absent, the message names it, and tv_yuan_prize
    // and tv_zong_prize are skipped.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = (TextView) rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      // tv_prize must be a DinTextView in this layout; another class throws at the cast.
      DinTextView tvPrize = (DinTextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_today_status;
      TextView tvTodayStatus = (TextView) rootView.findViewById(id);
      if (tvTodayStatus == null) {
        break missingId;
      }

      id = R.id.tv_yuan_prize;
      TextView tvYuanPrize = (TextView) rootView.findViewById(id);
      if (tvYuanPrize == null) {
        break missingId;
      }

      id = R.id.tv_zong_prize;
      TextView tvTotalPrize = (TextView) rootView.findViewById(id);
      if (tvTotalPrize == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are present.
      return new HongbaoRaiseSuccessDialogBinding((RelativeLayout) rootView, imgClose, tvGo,
          tvPrize, tvTodayStatus, tvYuanPrize, tvTotalPrize);
    }
    // The resource name, not the numeric id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
