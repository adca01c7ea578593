package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.DinTextView;

/**
 * Same shape as the bang item binding, but with img_go and without the selection image, position
 * background or nested list.
 */
public final class CplGameUserBinding {
  private final LinearLayout rootView;

  public final ImageView imgGo;

  public final ImageView imgGuang;

  public final SimpleDraweeView imgIcon;

  public final DinTextView tvPos;

  public final DinTextView tvPrize;

  public final DinTextView tvReward;

  public final TextView tvTaskTitle;

  public final LinearLayout rootLayout;

  private CplGameUserBinding(LinearLayout rootView, ImageView imgGo,
      ImageView imgGuang, SimpleDraweeView imgIcon, DinTextView tvPos,
      DinTextView tvPrize, DinTextView tvReward, TextView tvTaskTitle,
      LinearLayout rootLayout) {
    this.rootView = rootView;
    this.imgGo = imgGo;
    this.imgGuang = imgGuang;
    this.imgIcon = imgIcon;
    this.tvPos = tvPos;
    this.tvPrize = tvPrize;
    this.tvReward = tvReward;
    this.tvTaskTitle = tvTaskTitle;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static CplGameUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. With attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.item_cpl_game_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CplGameUserBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so the exception after this block names the first null
    // view. A null rootView throws at the first findViewById instead.
    missingId: {
      id = R.id.img_go;
      ImageView imgGo = (ImageView) rootView.findViewById(id);
      if (imgGo == null) {
        break missingId;
      }

      id = R.id.img_guang;
      ImageView imgGuang = (ImageView) rootView.findViewById(id);
      if (imgGuang == null) {
        break missingId;
      }

      id = R.id.img_icon;
      SimpleDraweeView imgIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      DinTextView tvPos = (DinTextView) rootView.findViewById(id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      DinTextView tvPrize = (DinTextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      DinTextView tvReward = (DinTextView) rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = (TextView) rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The root is cast rather than found by id; rootLayout and rootView end up as one object.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new CplGameUserBinding((LinearLayout) rootView, imgGo, imgGuang, imgIcon, tvPos,
          tvPrize, tvReward, tvTaskTitle, rootLayout);
    }
    // The message ends in the missing view's entry name, e.g. "id/img_go" when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
