/*
 * Inflates the SDK task-finish dialog and binds its close image and two text views, tvGo and
 * tvPrize. inflate leads to bind, which checks img_close, tv_go and tv_prize in that order and
 * throws a NullPointerException naming the first absent one; otherwise it wraps the LinearLayout
 * root.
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

import com.belnelin.cdy.R;

/**
 * A view binding representing an inflated {@link R.layout dialog_shanhu_sdk_task_finish}
 * See {@link #getRoot} for the root view of the inflated hierarchy.
 */
public final class ShanhuSdkTaskFinishBinding {
  private final LinearLayout rootView;

  public final ImageView imgClose;

  public final TextView tvGo;

  public final TextView tvPrize;

  private ShanhuSdkTaskFinishBinding(LinearLayout rootView, ImageView imgClose, TextView tvGo,
      TextView tvPrize) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvGo = tvGo;
    this.tvPrize = tvPrize;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShanhuSdkTaskFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShanhuSdkTaskFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; when attachToParent is true the view is
    // added separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shanhu_sdk_task_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanhuSdkTaskFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      // Example: if tv_go is missing, id still holds R.id.tv_go when the block is left, tv_prize
      // is never searched, and the message ends with the tv_go resource name.
      return new ShanhuSdkTaskFinishBinding((LinearLayout) rootView, imgClose, tvGo, tvPrize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
