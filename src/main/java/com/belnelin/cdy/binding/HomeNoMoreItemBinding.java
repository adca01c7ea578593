/*
 * Wraps one item_home_nomore tree, a LinearLayout root holding two TextViews, des and title.
 * inflate inflates unattached, optionally attaches the view itself, then delegates to bind. bind
 * finds each child by id and throws with the resource name of the first absent one.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

public final class HomeNoMoreItemBinding {
  private final LinearLayout root;

  public final TextView des;

  public final TextView title;

  public final LinearLayout rootLayout;

  private HomeNoMoreItemBinding(LinearLayout root, TextView des,
      TextView title, LinearLayout rootLayout) {
    this.root = root;
    this.des = des;
    this.title = title;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static HomeNoMoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returning the item root, not parent, is what bind relies on; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_nomore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeNoMoreItemBinding bind(View rootView) {
    int id;
    // tv_des is searched before tv_title, so that order decides which id is reported when both are
    // missing.
    missingId: {
      id = R.id.tv_des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // root and rootLayout are one LinearLayout; a root of another type throws
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new HomeNoMoreItemBinding((LinearLayout) rootView, des, title, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
