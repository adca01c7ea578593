/*
 * Binds an item_xianwan_task_fuli row holding a rank layout, a CustomRecyclerView, and
 * description, index and count labels under a LinearLayout root. inflate builds the row and
 * delegates to bind, which resolves the five children in order and throws naming the first absent
 * one. The binding only locates the recycler view, so any adapter for it has to be set by the
 * caller.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

public final class XianwanTaskWelfareBinding {
  private final LinearLayout rootView;

  public final LinearLayout rankLayout;

  /**
   * Bound from rv_data and typed as CustomRecyclerView, so a view of another type under that ID
   * fails the cast in bind.
   */
  public final CustomRecyclerView recyclerView;

  public final TextView description;

  public final TextView index;

  public final TextView numText;

  private XianwanTaskWelfareBinding(LinearLayout rootView,
      LinearLayout rankLayout, CustomRecyclerView recyclerView,
      TextView description, TextView index, TextView numText) {
    this.rootView = rootView;
    this.rankLayout = rankLayout;
    this.recyclerView = recyclerView;
    this.description = description;
    this.index = index;
    this.numText = numText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static XianwanTaskWelfareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the true branch calls addView
    // on it.
    View root = inflater.inflate(R.layout.item_xianwan_task_fuli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static XianwanTaskWelfareBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.ll_paiming;
      LinearLayout rankLayout = (LinearLayout) rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      CustomRecyclerView recyclerView = (CustomRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.tv_num;
      TextView numText = (TextView) rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      return new XianwanTaskWelfareBinding((LinearLayout) rootView, rankLayout, recyclerView,
          description, index, numText);
    }
    // If rv_data is missing, the first lookup succeeds, id becomes R.id.rv_data, and that name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
