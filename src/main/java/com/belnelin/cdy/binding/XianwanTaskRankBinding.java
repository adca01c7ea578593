/*
 * Holds the three labels of an item_xianwan_task_paiming row, bound from tv_mingci, tv_reward and
 * tv_zhanghao. inflate creates the row and calls bind, which returns the binding only if all three
 * labels exist and otherwise throws naming the first missing one.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

public final class XianwanTaskRankBinding {
  /**
   * There is no container alias here, unlike the NoDoubleClick-rooted items, so the root is
   * reachable only through getRootView.
   */
  private final LinearLayout rootView;

  public final TextView rankText;

  public final TextView rewardText;

  public final TextView accountText;

  private XianwanTaskRankBinding(LinearLayout rootView, TextView rankText,
      TextView rewardText, TextView accountText) {
    this.rootView = rootView;
    this.rankText = rankText;
    this.rewardText = rewardText;
    this.accountText = accountText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static XianwanTaskRankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_xianwan_task_paiming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static XianwanTaskRankBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.tv_mingci;
      TextView rankText = (TextView) rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView rewardText = (TextView) rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.tv_zhanghao;
      TextView accountText = (TextView) rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the labels are found. A missing label is
      // therefore reported before a wrong root type would be.
      return new XianwanTaskRankBinding((LinearLayout) rootView, rankText, rewardText, accountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
