/*
 * Binds the small dialog_everyday_hongbao_tisheng layout, a RelativeLayout with a close image and
 * a text view, to typed fields. inflate leaves the new tree detached, attaches it when requested,
 * and ends in bind. bind searches img_close and then tv_go, and throws with the name of whichever
 * is missing first.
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

public final class HongbaoRaiseDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvGo;

  private HongbaoRaiseDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvGo = tvGo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HongbaoRaiseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HongbaoRaiseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the branch below calls addView
    // on it.
    View root = inflater.inflate(R.layout.dialog_everyday_hongbao_tisheng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HongbaoRaiseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so a break reports the view that was not found; a
    // missing img_close ends the search before tv_go.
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

      // A root that is not a RelativeLayout fails this cast after both lookups succeed.
      return new HongbaoRaiseDialogBinding((RelativeLayout) rootView, imgClose, tvGo);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
