/*
 * Holds one item_home_cpl_game_jilu tree: a LinearLayout root and the icon, prize and sort
 * children found by id. inflate creates the tree without attaching it, adds it to parent itself
 * when asked, and then hands it to bind. bind resolves the children and stops at the first one
 * that is absent.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;

public final class HomeCplGameJiluItemBinding {
  private final LinearLayout root;

  public final SimpleDraweeView icon;

  public final TextView prize;

  public final TextView sort;

  public final LinearLayout rootLayout;

  private HomeCplGameJiluItemBinding(LinearLayout root, SimpleDraweeView icon,
      TextView prize, TextView sort, LinearLayout rootLayout) {
    this.root = root;
    this.icon = icon;
    this.prize = prize;
    this.sort = sort;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static HomeCplGameJiluItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root rather than parent, and bind expects that root;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_home_cpl_game_jilu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeCplGameJiluItemBinding bind(View rootView) {
    int id;
    // Lookups run in the order img_icon, tv_prize, tv_sort. The first null jumps past the return,
    // and id still holds the failing id.
    missingId: {
      id = R.id.img_icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView prize = rootView.findViewById(id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      return new HomeCplGameJiluItemBinding((LinearLayout) rootView, icon, prize, sort,
          rootLayout);
    }
    // The message carries the full resource name of the missing id rather than its raw integer, so
    // the absent view can be identified from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
