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
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

/**
 * Holds the views of item_cpl_game_bang, each looked up once in bind so callers never repeat
 * findViewById.
 */
public final class CplGameBangItemBinding {
  private final LinearLayout rootView;

  public final ImageView imgGuang;

  public final SimpleDraweeView imgIcon;

  public final ImageView imgSelect;

  public final View llPosBg;

  public final CustomRecyclerView rvZhedie;

  public final DinTextView tvPos;

  public final DinTextView tvPrize;

  public final DinTextView tvReward;

  public final TextView tvTaskTitle;

  public final LinearLayout rootLayout;

  /**
   * rootLayout is the same object as rootView, because bind passes the cast root for both.
   */
  private CplGameBangItemBinding(LinearLayout rootView, ImageView imgGuang,
      SimpleDraweeView imgIcon, ImageView imgSelect, View llPosBg,
      CustomRecyclerView rvZhedie, DinTextView tvPos,
      DinTextView tvPrize, DinTextView tvReward, TextView tvTaskTitle,
      LinearLayout rootLayout) {
    this.rootView = rootView;
    this.imgGuang = imgGuang;
    this.imgIcon = imgIcon;
    this.imgSelect = imgSelect;
    this.llPosBg = llPosBg;
    this.rvZhedie = rvZhedie;
    this.tvPos = tvPos;
    this.tvPrize = tvPrize;
    this.tvReward = tvReward;
    this.tvTaskTitle = tvTaskTitle;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static CplGameBangItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the parent's layout params. Attaching is
    // left to addView, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_cpl_game_bang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CplGameBangItemBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first view found missing, in
    // this order.
    missingId: {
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

      id = R.id.img_select;
      ImageView imgSelect = (ImageView) rootView.findViewById(id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.ll_pos_bg;
      View llPosBg = rootView.findViewById(id);
      if (llPosBg == null) {
        break missingId;
      }

      id = R.id.rv_zhedie;
      CustomRecyclerView rvZhedie = (CustomRecyclerView) rootView.findViewById(id);
      if (rvZhedie == null) {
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

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new CplGameBangItemBinding((LinearLayout) rootView, imgGuang, imgIcon, imgSelect,
          llPosBg, rvZhedie, tvPos, tvPrize, tvReward, tvTaskTitle, rootLayout);
    }
    // getResourceName gives the "package:id/name" form. If tv_pos is absent, the message ends in
    // "id/tv_pos".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
