/*
 * Binds the dialog_home_newyear layout, a LinearLayout with a top image and a confirm image, to
 * typed fields. inflate leaves the view tree detached, attaches it when requested, and ends in
 * bind. bind looks up img_top and tv_ok in that order and throws with the name of the first one
 * that is missing.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickImageView;

public final class NewYearDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTop;

  /**
   * Filled from the id tv_ok, which must hold a NoDoubleClickImageView even though the id begins
   * with tv_.
   */
  @NonNull
  public final NoDoubleClickImageView imgOk;

  private NewYearDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTop,
      @NonNull NoDoubleClickImageView imgOk) {
    this.rootView = rootView;
    this.imgTop = imgTop;
    this.imgOk = imgOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewYearDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewYearDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; a true attachToParent needs a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.dialog_home_newyear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewYearDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a missing view is reported under its own id; a missing
    // img_top skips the tv_ok lookup.
    missingId: {
      id = R.id.img_top;
      ImageView imgTop = (ImageView) rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      NoDoubleClickImageView imgOk = (NoDoubleClickImageView) rootView.findViewById(id);
      if (imgOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both children are found.
      return new NewYearDialogBinding((LinearLayout) rootView, imgTop, imgOk);
    }
    // Entered only through break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
