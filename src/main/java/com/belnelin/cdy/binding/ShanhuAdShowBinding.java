/*
 * Inflates the ad-show dialog layout and binds nine views: an ADContainer from com.tz.sdk.core.ui,
 * a drawee logo image, a close image, a left linear layout and five text views. Its ids, field
 * types and lookup order match ShanhuBinding exactly, and the two differ only in the layout
 * resource they inflate. A change to this layout's ids therefore needs the matching change here,
 * not in the other class.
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
 * A view binding representing an inflated {@link R.layout dialog_shanhu_ad_show}
 * See {@link #getRoot} for the root view of the inflated hierarchy.
 */
public final class ShanhuAdShowBinding {
  private final LinearLayout rootView;

  public final ADContainer adContainer;

  public final SimpleDraweeView imgAdLogo;

  public final ImageView imgClose;

  public final LinearLayout llLeft;

  public final TextView tvAdDes;

  public final TextView tvAdTitle;

  public final TextView tvDes;

  public final TextView tvPrize;

  public final TextView tvStatus;

  private ShanhuAdShowBinding(LinearLayout rootView, ADContainer adContainer,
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
  public static ShanhuAdShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end here; the one-argument form passes a null parent and false, which gives a
   * detached root with no layout params taken from a parent.
   */
  @NonNull
  public static ShanhuAdShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shanhu_ad_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanhuAdShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing the exception names only the
      // earliest, starting from ad_container and ending at tv_status.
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

      // All nine lookups must succeed before this cast, and the root must be a LinearLayout or a
      // ClassCastException follows.
      return new ShanhuAdShowBinding((LinearLayout) rootView, adContainer, imgAdLogo, imgClose,
          llLeft, tvAdDes, tvAdTitle, tvDes, tvPrize, tvStatus);
    }
    // The message carries the resource name rather than the raw id, and it is thrown as a
    // NullPointerException, so callers catching that type will see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
