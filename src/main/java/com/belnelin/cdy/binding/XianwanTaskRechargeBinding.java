/*
 * Binds an item_xianwan_task_chongzhi row: a finish image, a finish layout, description and index
 * labels, and a prize label of type DinTextView. inflate creates the row and passes its root to
 * bind, which looks the five children up in order and throws on the first that is absent. The root
 * must be a RelativeLayout, and the field names and IDs match XianwanTaskRewardBinding; only the
 * inflated layout differs.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.DinTextView;

public final class XianwanTaskRechargeBinding {
  private final RelativeLayout rootView;

  public final ImageView imgFinish;

  public final LinearLayout finishLayout;

  public final TextView description;

  public final TextView index;

  /**
   * Declared as DinTextView, so tv_prize must be that type or a subclass in this layout, or bind
   * fails with ClassCastException.
   */
  public final DinTextView prizeText;

  private XianwanTaskRechargeBinding(RelativeLayout rootView,
      ImageView imgFinish, LinearLayout finishLayout,
      TextView description, TextView index, DinTextView prizeText) {
    this.rootView = rootView;
    this.imgFinish = imgFinish;
    this.finishLayout = finishLayout;
    this.description = description;
    this.index = index;
    this.prizeText = prizeText;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static XianwanTaskRechargeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation, and attaching waits for the
    // explicit addView.
    View root = inflater.inflate(R.layout.item_xianwan_task_chongzhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static XianwanTaskRechargeBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.img_finish;
      ImageView imgFinish = (ImageView) rootView.findViewById(id);
      if (imgFinish == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout finishLayout = (LinearLayout) rootView.findViewById(id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView index = (TextView) rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      DinTextView prizeText = (DinTextView) rootView.findViewById(id);
      if (prizeText == null) {
        break missingId;
      }

      return new XianwanTaskRechargeBinding((RelativeLayout) rootView, imgFinish, finishLayout,
          description, index, prizeText);
    }
    // For example, a row with every view but tv_index exits the block after the fourth lookup, and
    // the exception names R.id.tv_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
