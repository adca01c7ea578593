/*
 * Binds the dialog_cpl_finish layout to typed fields, including a nested CardBinding for an
 * included card. inflate creates the view tree without attaching it, optionally adds it to the
 * parent, and then hands it to bind. bind checks nine ids in a fixed order, builds the nested
 * binding, and reuses the cast root as both rootView and contentLayout. The first absent id ends
 * the lookups with an exception that carries that id's resource name.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;

public final class FinishDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Built from the root of the included card layout; the lookups for that layout's own children
   * happen inside CardBinding.bind, not here.
   */
  @NonNull
  public final CardBinding cardMoney;

  /**
   * Always the same object as rootView; getRoot() and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Looked up under the id layout1, so a rename of that id in the XML must be reflected in bind.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutGone;

  @NonNull
  public final RelativeLayout layoutSuccess;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOk;

  private FinishDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull CardBinding cardMoney, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutGone,
      @NonNull RelativeLayout layoutSuccess, @NonNull TextView tvDes, @NonNull TextView tvLook,
      @NonNull TextView tvMoney, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.cardMoney = cardMoney;
    this.contentLayout = contentLayout;
    this.layoutMain = layoutMain;
    this.layoutGone = layoutGone;
    this.layoutSuccess = layoutSuccess;
    this.tvDes = tvDes;
    this.tvLook = tvLook;
    this.tvMoney = tvMoney;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.dialog_cpl_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the first absent view;
    // checks after that point are skipped.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The include's root is null-checked here first, so an absent include is reported as
      // include_card_money instead of being passed on to CardBinding.bind.
      id = R.id.include_card_money;
      View includeCardMoney = rootView.findViewById(id);
      if (includeCardMoney == null) {
        break missingId;
      }
      CardBinding cardMoney = CardBinding.bind(includeCardMoney);

      // The cast does not depend on the lookups around it; if the root is not a LinearLayout, it
      // throws ClassCastException before layout1 and the later ids are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.layout1;
      LinearLayout layoutMain = (LinearLayout) rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.ll_gone;
      LinearLayout layoutGone = (LinearLayout) rootView.findViewById(id);
      if (layoutGone == null) {
        break missingId;
      }

      id = R.id.re_success;
      RelativeLayout layoutSuccess = (RelativeLayout) rootView.findViewById(id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = (TextView) rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as the root and once as the contentLayout field, which
      // is why both refer to one view.
      return new FinishDialogBinding(contentLayout, imgClose, cardMoney, contentLayout,
          layoutMain, layoutGone, layoutSuccess, tvDes, tvLook, tvMoney, tvOk);
    }
    // Only reached via break; the message carries the resource name of the id that was last
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
