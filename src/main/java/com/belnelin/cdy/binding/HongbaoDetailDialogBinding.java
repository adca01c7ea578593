/*
 * Exposes the views of the dialog_everyday_hongbao_mingxi layout: an image, a close button, an
 * empty-state container, a list and two text views under a LinearLayout root. inflate creates the
 * tree detached, optionally attaches it to parent, and passes it to bind. bind resolves six ids in
 * order and either returns a filled binding or throws with the name of the first id that is
 * missing.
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
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

public final class HongbaoDetailDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the generic id img, and typed as a SimpleDraweeView.
   */
  @NonNull
  public final SimpleDraweeView imgBanner;

  @NonNull
  public final ImageView imgClose;

  /**
   * Found under the id ll_nothing.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Found under rv_data and typed as CustomRecyclerView, so the XML must declare that class for
   * the cast in bind to succeed.
   */
  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final TextView tvDay;

  /**
   * A plain TextView here, while the other layouts bind their tv_prize to DinTextView.
   */
  @NonNull
  public final TextView tvPrize;

  private HongbaoDetailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgBanner, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutEmpty, @NonNull CustomRecyclerView recyclerView,
      @NonNull TextView tvDay, @NonNull TextView tvPrize) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.imgClose = imgClose;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.tvDay = tvDay;
    this.tvPrize = tvPrize;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HongbaoDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HongbaoDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only a source of layout params at this step; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_everyday_hongbao_mingxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HongbaoDetailDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so the exception below reports exactly the first
    // absent view.
    missingId: {
      id = R.id.img;
      SimpleDraweeView imgBanner = (SimpleDraweeView) rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_nothing;
      LinearLayout layoutEmpty = (LinearLayout) rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_data;
      // Casting to CustomRecyclerView throws ClassCastException if rv_data is some other view
      // class, which is not the missing-id path.
      CustomRecyclerView recyclerView = (CustomRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = (TextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has succeeded.
      return new HongbaoDetailDialogBinding((LinearLayout) rootView, imgBanner, imgClose,
          layoutEmpty, recyclerView, tvDay, tvPrize);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
