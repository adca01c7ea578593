/*
 * Holds typed references for the dialog_invite_home layout: a SimpleDraweeView image and a close
 * image, under a root typed as NoDoubleClickLinearLayout. Both inflate overloads inflate the
 * layout detached, attach it to parent only on request, and finish in bind. bind finds img and
 * then img_close, and throws with the name of the first id it cannot find.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickImageView;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;

public final class InviteHomeDialogBinding {
  /**
   * Typed as NoDoubleClickLinearLayout, so the layout's root element must be that class for the
   * cast in bind to succeed.
   */
  @NonNull
  private final NoDoubleClickLinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgBanner;

  @NonNull
  public final NoDoubleClickImageView imgClose;

  private InviteHomeDialogBinding(@NonNull NoDoubleClickLinearLayout rootView,
      @NonNull SimpleDraweeView imgBanner, @NonNull NoDoubleClickImageView imgClose) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.imgClose = imgClose;
  }

  @NonNull
  public NoDoubleClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteHomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteHomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created detached; a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteHomeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a missing img stops the search there and the message
    // names img, not img_close.
    missingId: {
      id = R.id.img;
      SimpleDraweeView imgBanner = (SimpleDraweeView) rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_close;
      // img_close must be a NoDoubleClickImageView, or this cast fails with ClassCastException.
      NoDoubleClickImageView imgClose = (NoDoubleClickImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The root cast runs after both children are found.
      return new InviteHomeDialogBinding((NoDoubleClickLinearLayout) rootView, imgBanner, imgClose);
    }
    // Resolves the failing id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
