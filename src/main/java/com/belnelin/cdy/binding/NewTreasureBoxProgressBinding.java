/*
 * Wraps one item_new_treasure_box_progress tree: a LinearLayout root holding a status image and
 * two TextViews, one for the name and one for the status. inflate inflates unattached, optionally
 * adds the view to parent, and passes it to bind. bind resolves the three children by id and
 * throws naming the first one that is absent.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

public final class NewTreasureBoxProgressBinding {
  /**
   * There is no rootLayout alias; getRoot alone exposes this view.
   */
  private final LinearLayout root;

  public final ImageView ivStatusProgress;

  public final TextView tvNameProgress;

  public final TextView tvStatusProgress;

  /**
   * tvNameProgress and tvStatusProgress share a type, so their order must match the call in bind.
   */
  private NewTreasureBoxProgressBinding(LinearLayout root,
      ImageView ivStatusProgress, TextView tvNameProgress,
      TextView tvStatusProgress) {
    this.root = root;
    this.ivStatusProgress = ivStatusProgress;
    this.tvNameProgress = tvNameProgress;
    this.tvStatusProgress = tvStatusProgress;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static NewTreasureBoxProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root for bind; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_new_treasure_box_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewTreasureBoxProgressBinding bind(View rootView) {
    int id;
    // Order: iv_status_progress, tv_name_progress, tv_status_progress. For example, if only
    // tv_name_progress is absent, the second lookup breaks and the message names it.
    missingId: {
      id = R.id.iv_status_progress;
      ImageView ivStatusProgress = rootView.findViewById(id);
      if (ivStatusProgress == null) {
        break missingId;
      }

      id = R.id.tv_name_progress;
      TextView tvNameProgress = rootView.findViewById(id);
      if (tvNameProgress == null) {
        break missingId;
      }

      id = R.id.tv_status_progress;
      TextView tvStatusProgress = rootView.findViewById(id);
      if (tvStatusProgress == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, and throws ClassCastException
      // if the root is not a LinearLayout.
      return new NewTreasureBoxProgressBinding((LinearLayout) rootView, ivStatusProgress,
          tvNameProgress, tvStatusProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
