/*
 * Inflates the tuia dialog layout and binds an image, a RelativeLayout named reSuccess and two
 * text views, plus llBody, which is the root LinearLayout itself rather than a looked-up child.
 * bind checks img2, re_success, tv_money and tv_more in order, then reuses the root for llBody and
 * builds the instance.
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

/**
 * A view binding representing an inflated {@link R.layout dialog_tuia}
 * See {@link #getRoot} for the root view of the inflated hierarchy.
 */
public final class TuiaBinding {
  private final LinearLayout rootView;

  public final ImageView img2;

  public final RelativeLayout reSuccess;

  public final TextView tvMoney;

  public final TextView tvMore;

  public final LinearLayout llBody;

  private TuiaBinding(LinearLayout rootView, ImageView img2, RelativeLayout reSuccess,
      TextView tvMoney, TextView tvMore, LinearLayout llBody) {
    this.rootView = rootView;
    this.img2 = img2;
    this.reSuccess = reSuccess;
    this.tvMoney = tvMoney;
    this.tvMore = tvMore;
    this.llBody = llBody;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root for bind;
    // when attachToParent is true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tuia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuiaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.re_success;
      RelativeLayout reSuccess = rootView.findViewById(id);
      if (reSuccess == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // llBody needs no lookup and cannot be missing; it and getRoot return the same object.
      LinearLayout llBody = (LinearLayout) rootView;

      return new TuiaBinding((LinearLayout) rootView, img2, reSuccess, tvMoney, tvMore, llBody);
    }
    // Example: if tv_money is absent, id still holds R.id.tv_money, tv_more is never searched, and
    // the message gives the full resource name of tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
