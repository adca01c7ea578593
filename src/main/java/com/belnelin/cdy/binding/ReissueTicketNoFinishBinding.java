/*
 * Inflates the no-finish reissue-ticket dialog, whose root is a RelativeLayout, and binds nineteen
 * child views: a drawee image, nine numbered image views, a close image, two linear layouts and
 * six text fields, two of them NoDoubleClickTextView. Both inflate overloads end in bind, which
 * checks each id in field order and stops at the first absent one. Callers reach the children
 * through the public final fields and the root through getRoot.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

/**
 * A view binding representing an inflated {@link R.layout dialog_reissue_ticket_no_finish}
 * See {@link #getRoot} for the root view of the inflated hierarchy.
 */
public final class ReissueTicketNoFinishBinding {
  private final RelativeLayout rootView;

  /**
   * img is a Fresco SimpleDraweeView while img1 to img9 are plain ImageViews, so image loading for
   * img goes through that library's API.
   */
  public final SimpleDraweeView img;

  public final ImageView img1;

  public final ImageView img2;

  public final ImageView img3;

  public final ImageView img4;

  public final ImageView img5;

  public final ImageView img6;

  public final ImageView img7;

  public final ImageView img8;

  public final ImageView img9;

  public final ImageView imgClose;

  /**
   * layout4 and layout5 are bound from the ids ll4 and ll5, so the field names do not match the
   * ids in the layout.
   */
  public final LinearLayout layout4;

  public final LinearLayout layout5;

  public final TextView tvDes;

  /**
   * tvExchange is bound from the id tv_huan.
   */
  public final NoDoubleClickTextView tvExchange;

  public final TextView tvNum;

  public final NoDoubleClickTextView tvOk;

  public final TextView tvPrize;

  public final TextView tvTitle;

  /**
   * Only stores references; bind has already checked every argument for null, so every field is
   * non-null whenever an instance exists.
   */
  private ReissueTicketNoFinishBinding(RelativeLayout rootView, SimpleDraweeView img,
      ImageView img1, ImageView img2, ImageView img3, ImageView img4, ImageView img5,
      ImageView img6, ImageView img7, ImageView img8, ImageView img9, ImageView imgClose,
      LinearLayout layout4, LinearLayout layout5, TextView tvDes, NoDoubleClickTextView tvExchange,
      TextView tvNum, NoDoubleClickTextView tvOk, TextView tvPrize, TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
    this.imgClose = imgClose;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.tvDes = tvDes;
    this.tvExchange = tvExchange;
    this.tvNum = tvNum;
    this.tvOk = tvOk;
    this.tvPrize = tvPrize;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReissueTicketNoFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReissueTicketNoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; addView then attaches it only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reissue_ticket_no_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReissueTicketNoFinishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type, so a view with this id but another class fails with ClassCastException here
      // instead of the missing-view exception.
      SimpleDraweeView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = rootView.findViewById(id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = rootView.findViewById(id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView img7 = rootView.findViewById(id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = rootView.findViewById(id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.img9;
      ImageView img9 = rootView.findViewById(id);
      if (img9 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_huan;
      NoDoubleClickTextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      NoDoubleClickTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Even when every lookup succeeds, a root that is not a RelativeLayout makes this cast throw
      // ClassCastException.
      return new ReissueTicketNoFinishBinding((RelativeLayout) rootView, img, img1, img2, img3,
          img4, img5, img6, img7, img8, img9, imgClose, layout4, layout5, tvDes, tvExchange, tvNum,
          tvOk, tvPrize, tvTitle);
    }
    // Turns the numeric id of the first missing view into its full resource name of the form
    // package:id/entry, so the message names, for example, tv_title instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
