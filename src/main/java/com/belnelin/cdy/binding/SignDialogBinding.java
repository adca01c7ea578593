/*
 * Exposes the views of the dialog_commen_one_sign layout: an icon, a success container, a money
 * text and two text views under tv_no and tv_yes, all under a LinearLayout root. inflate builds
 * the tree detached, optionally attaches it, and hands it to bind. bind resolves five ids in a
 * fixed order and then reuses the root as contentLayout. The first id it cannot find produces a
 * NullPointerException naming that id.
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

public final class SignDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id img2.
   */
  @NonNull
  public final ImageView imgIcon;

  /**
   * Found under the id re_success, the same id that FinishDialogBinding uses for its
   * layoutSuccess.
   */
  @NonNull
  public final RelativeLayout layoutSuccess;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  /**
   * Always the same LinearLayout as rootView, because bind casts the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private SignDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout layoutSuccess, @NonNull TextView tvMoney, @NonNull TextView tvNo,
      @NonNull TextView tvYes, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.layoutSuccess = layoutSuccess;
    this.tvMoney = tvMoney;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the branch below attaches it and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_commen_one_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so after a break, id names the missing view. For example,
    // an absent tv_no yields a message for tv_no, and tv_yes is not checked.
    missingId: {
      id = R.id.img2;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.re_success;
      RelativeLayout layoutSuccess = (RelativeLayout) rootView.findViewById(id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = (TextView) rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = (TextView) rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // This cast and the one in the return both require the root to be a LinearLayout; either
      // fails with ClassCastException otherwise.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // rootView and contentLayout receive the same object here.
      return new SignDialogBinding((LinearLayout) rootView, imgIcon, layoutSuccess, tvMoney, tvNo,
          tvYes, contentLayout);
    }
    // Turns the last assigned id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
