/*
 * Binds the dialog_everyday_hongbao_lingqu_wait layout to typed fields for its close image, a text
 * view and a DinTextView prize under a RelativeLayout root. inflate leaves the new tree detached,
 * attaches it only when asked, and hands it to bind. bind looks up img_close, tv_go and tv_prize
 * in that order. It throws on the first that is missing, naming it by resource name.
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

public final class HongbaoWaitDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final DinTextView tvPrize;

  private HongbaoWaitDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView tvGo, @NonNull DinTextView tvPrize) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvGo = tvGo;
    this.tvPrize = tvPrize;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HongbaoWaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HongbaoWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here but is not attached to; attachToParent true with a null
    // parent would make addView below be called on null.
    View root = inflater.inflate(R.layout.dialog_everyday_hongbao_lingqu_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HongbaoWaitDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of each search, so when a view is missing, the break leaves id naming
    // that view.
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
      // The view under tv_prize must be a DinTextView, or the cast throws ClassCastException.
      DinTextView tvPrize = (DinTextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, once all three children are found.
      return new HongbaoWaitDialogBinding((RelativeLayout) rootView, imgClose, tvGo, tvPrize);
    }
    // Only a null lookup leads here; the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
