/*
 * Wraps one item_home_zhedie tree: a LinearLayout root holding a task logo SimpleDraweeView and
 * two TextViews, for the prize and the title. inflate inflates unattached, optionally adds the
 * view to parent, then hands it to bind. bind resolves the children by id and throws naming the
 * first missing one.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;

public final class HomeZhedieItemBinding {
  private final LinearLayout root;

  public final SimpleDraweeView taskLogo;

  public final TextView taskPrize;

  public final TextView taskTitle;

  public final LinearLayout rootLayout;

  /**
   * taskPrize and taskTitle share the TextView type, so their positions must match the call in
   * bind; a swap would compile but mislabel the fields.
   */
  private HomeZhedieItemBinding(LinearLayout root, SimpleDraweeView taskLogo,
      TextView taskPrize, TextView taskTitle, LinearLayout rootLayout) {
    this.root = root;
    this.taskLogo = taskLogo;
    this.taskPrize = taskPrize;
    this.taskTitle = taskTitle;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static HomeZhedieItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root rather than parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_zhedie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeZhedieItemBinding bind(View rootView) {
    int id;
    // Lookups go img_task_logo, tv_task_prize, tv_task_title; the first null breaks out with id
    // still naming it.
    missingId: {
      id = R.id.img_task_logo;
      SimpleDraweeView taskLogo = rootView.findViewById(id);
      if (taskLogo == null) {
        break missingId;
      }

      id = R.id.tv_task_prize;
      TextView taskPrize = rootView.findViewById(id);
      if (taskPrize == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView taskTitle = rootView.findViewById(id);
      if (taskTitle == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root is not a LinearLayout; root and rootLayout
      // end up the same view.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new HomeZhedieItemBinding((LinearLayout) rootView, taskLogo, taskPrize, taskTitle,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
