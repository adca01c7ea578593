/*
 * Binds the five named views of the activity_new_year layout to final fields on one object.
 * Inflation and binding follow the same path as the other bindings here: inflate, optionally
 * attach, then bind checks each ID in order and throws on the first one missing.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

public final class NewYearBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgGo;

  @NonNull
  public final ImageView imgTop;

  /**
   * ll_time is declared as a RelativeLayout, so the layout element with that ID must be a
   * RelativeLayout or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final RelativeLayout llTime;

  @NonNull
  public final RelativeLayout reLayout;

  @NonNull
  public final TextView tvTime;

  private NewYearBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgGo,
      @NonNull ImageView imgTop, @NonNull RelativeLayout llTime,
      @NonNull RelativeLayout reLayout, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgGo = imgGo;
    this.imgTop = imgTop;
    this.llTime = llTime;
    this.reLayout = reLayout;
    this.tvTime = tvTime;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater, and only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.activity_new_year, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, before any
    // lookup is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewYearBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.img_go;
      ImageView imgGo = rootView.findViewById(id);
      if (imgGo == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = rootView.findViewById(id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.ll_time;
      RelativeLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.re_layout;
      RelativeLayout reLayout = rootView.findViewById(id);
      if (reLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after img_go, img_top, ll_time, re_layout and tv_time were all found; the
      // root itself must also be a RelativeLayout for this cast to succeed.
      return new NewYearBinding((RelativeLayout) rootView, imgGo, imgTop, llTime, reLayout,
          tvTime);
    }
    // id still holds whichever lookup failed first, so a tree with neither img_top nor tv_time
    // reports img_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
