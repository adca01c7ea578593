/*
 * Wraps an item_welfare_game item with typed fields for its image, bottom background layout,
 * description and name. Rows come either from inflate, which may attach them to a parent before
 * binding, or from bind on a root created elsewhere. A binding is returned only when all four
 * children exist; otherwise bind throws with the name of the missing ID.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;

public final class WelfareGameItemBinding {
  private final NoDoubleClickLinearLayout rootView;

  public final SimpleDraweeView img;

  /**
   * Must be a LinearLayout in the layout, because any other view type under ll_bottom_bg makes
   * bind throw ClassCastException rather than the missing-view error.
   */
  public final LinearLayout bottomBackground;

  public final TextView description;

  public final TextView name;

  public final NoDoubleClickLinearLayout container;

  private WelfareGameItemBinding(NoDoubleClickLinearLayout rootView,
      SimpleDraweeView img, LinearLayout bottomBackground,
      TextView description, TextView name,
      NoDoubleClickLinearLayout container) {
    this.rootView = rootView;
    this.img = img;
    this.bottomBackground = bottomBackground;
    this.description = description;
    this.name = name;
    this.container = container;
  }

  public NoDoubleClickLinearLayout getRootView() {
    return rootView;
  }

  public static WelfareGameItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_welfare_game, parent, false);
    // With attachToParent false, parent may be null and only supplies layout params during
    // inflation. With true, it must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelfareGameItemBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.img;
      SimpleDraweeView img = (SimpleDraweeView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bg;
      LinearLayout bottomBackground = (LinearLayout) rootView.findViewById(id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      NoDoubleClickLinearLayout container = (NoDoubleClickLinearLayout) rootView;

      return new WelfareGameItemBinding((NoDoubleClickLinearLayout) rootView, img,
          bottomBackground, description, name, container);
    }
    // Example: an item lacking tv_name passes the first three checks and exits with id equal to
    // R.id.tv_name. The thrown message then names that resource in package:id/tv_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
