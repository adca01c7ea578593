/*
 * Inflates the dialog_shanhu layout and binds the same nine views, with the same ids and types,
 * that ShanhuAdShowBinding binds from its own layout. The two classes share no code, so each copy
 * has to be kept in step by hand. bind verifies every id in turn and builds the instance only when
 * all are found, and getRoot returns the LinearLayout root.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tz.sdk.core.ui.ADContainer;
import com.belnelin.cdy.R;

/**
 * A view binding representing an inflated {@link R.layout dialog_shanhu}
 * See {@link #getRoot} for the root view of the inflated hierarchy.
 */
public final class ShanhuBinding {
  private final LinearLayout rootView;

  /**
   * adContainer is typed as ADContainer from com.tz.sdk.core.ui, so the view with id ad_container
   * in the layout must be of that class.
   */
  public final ADContainer adContainer;

  /**
   * imgAdLogo is a Fresco SimpleDraweeView, unlike imgClose, which is a plain ImageView.
   */
  public final SimpleDraweeView imgAdLogo;

  public final ImageView imgClose;

  public final LinearLayout llLeft;

  public final TextView tvAdDes;

  public final TextView tvAdTitle;

  public final TextView tvDes;

  public final TextView tvPrize;

  public final TextView tvStatus;

  private ShanhuBinding(LinearLayout rootView, ADContainer adContainer,
      SimpleDraweeView imgAdLogo, ImageView imgClose, LinearLayout llLeft, TextView tvAdDes,
      TextView tvAdTitle, TextView tvDes, TextView tvPrize, TextView tvStatus) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.imgAdLogo = imgAdLogo;
    this.imgClose = imgClose;
    this.llLeft = llLeft;
    this.tvAdDes = tvAdDes;
    this.tvAdTitle = tvAdTitle;
    this.tvDes = tvDes;
    this.tvPrize = tvPrize;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShanhuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and has no parent layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShanhuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent reaches the inflater only for layout params; attaching is a separate step so that
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_shanhu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanhuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_container;
      ADContainer adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.img_ad_logo;
      SimpleDraweeView imgAdLogo = rootView.findViewById(id);
      if (imgAdLogo == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.tv_ad_des;
      TextView tvAdDes = rootView.findViewById(id);
      if (tvAdDes == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Built only after every lookup passes; if any step breaks out of the block, control skips
      // this and goes to the exception below.
      return new ShanhuBinding((LinearLayout) rootView, adContainer, imgAdLogo, imgClose, llLeft,
          tvAdDes, tvAdTitle, tvDes, tvPrize, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
