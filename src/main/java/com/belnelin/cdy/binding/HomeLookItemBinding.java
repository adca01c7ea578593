/*
 * Wraps one item_home_look tree: a LinearLayout root with an icon ImageView and a title TextView.
 * inflate inflates without attaching, optionally adds the view to parent, and passes it to bind,
 * which resolves both children by id or throws naming the missing one.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

public final class HomeLookItemBinding {
  private final LinearLayout root;

  public final ImageView icon;

  public final TextView title;

  public final LinearLayout rootLayout;

  private HomeLookItemBinding(LinearLayout root, ImageView icon,
      TextView title, LinearLayout rootLayout) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static HomeLookItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false returns the item root rather than parent; a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.item_home_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeLookItemBinding bind(View rootView) {
    int id;
    // img_icon is checked before tv_title; a break leaves id set to whichever lookup failed.
    missingId: {
      id = R.id.img_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Same object as the root argument below; throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new HomeLookItemBinding((LinearLayout) rootView, icon, title, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
