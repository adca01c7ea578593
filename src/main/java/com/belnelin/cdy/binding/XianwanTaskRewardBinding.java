/*
 * Gives typed access to an item_xianwan_task_reward row, whose RelativeLayout root holds a finish
 * image and layout, description and index labels, and a DinTextView prize label. Its fields,
 * lookup order and IDs are the same as in XianwanTaskRechargeBinding, so the two row kinds can be
 * filled the same way while inflating different layouts. bind either returns with all five views
 * set or throws naming the first missing ID.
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

public final class XianwanTaskRewardBinding {
  /**
   * There is no separate container field, and getRootView returns this root typed as
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView imgFinish;

  public final LinearLayout finishLayout;

  public final TextView description;

  public final TextView index;

  public final DinTextView prizeText;

  private XianwanTaskRewardBinding(RelativeLayout rootView,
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

  public static XianwanTaskRewardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and then added by hand, so bind receives the inflated root
    // whether or not it was attached.
    View root = inflater.inflate(R.layout.item_xianwan_task_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static XianwanTaskRewardBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // img_finish is checked first, so if it and ll_finish are both absent, only img_finish is
      // named.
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

      return new XianwanTaskRewardBinding((RelativeLayout) rootView, imgFinish, finishLayout,
          description, index, prizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
