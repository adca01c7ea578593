/*
 * Wraps one inflated item_home_commend view tree, exposing its LinearLayout root and six child
 * views as final fields so callers reach them without repeated lookups. inflate builds the tree
 * and passes it to bind, and bind can also wrap a tree inflated elsewhere; both end in the private
 * constructor. Each bind call returns a new object, and instances share no state.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;

import pl.droidsonroids.gif.GifImageView;

public final class HomeCommendItemBinding {
  /**
   * Same object as rootLayout, since bind casts the one root view for both arguments.
   */
  private final LinearLayout root;

  public final GifImageView animLaba;

  public final SimpleDraweeView taskLogo;

  public final TextView numFinish;

  public final TextView prize;

  public final TextView tag;

  public final TextView title;

  public final LinearLayout rootLayout;

  private HomeCommendItemBinding(LinearLayout root, GifImageView animLaba,
      SimpleDraweeView taskLogo, TextView numFinish, TextView prize,
      TextView tag, TextView title, LinearLayout rootLayout) {
    this.root = root;
    this.animLaba = animLaba;
    this.taskLogo = taskLogo;
    this.numFinish = numFinish;
    this.prize = prize;
    this.tag = tag;
    this.title = title;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static HomeCommendItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item's own root rather than parent, which is the
    // view bind needs; parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_home_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeCommendItemBinding bind(View rootView) {
    int id;
    // Each step stores its id before the search, so a break leaves id naming the first missing
    // view. img_anim_laba is checked first and tv_title last.
    missingId: {
      id = R.id.img_anim_laba;
      GifImageView animLaba = rootView.findViewById(id);
      if (animLaba == null) {
        break missingId;
      }

      id = R.id.img_task_logo;
      SimpleDraweeView taskLogo = rootView.findViewById(id);
      if (taskLogo == null) {
        break missingId;
      }

      id = R.id.tv_num_finish;
      TextView numFinish = rootView.findViewById(id);
      if (numFinish == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView prize = rootView.findViewById(id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new HomeCommendItemBinding((LinearLayout) rootView, animLaba, taskLogo, numFinish,
          prize, tag, title, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
