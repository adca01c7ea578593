/*
 * Binds one item_home_ing tree, whose root is a RelativeLayout, and exposes six child views plus
 * the root as final fields. inflate inflates unattached, optionally adds the result to parent,
 * then delegates to bind. bind looks up each child by id in a fixed order and either builds the
 * binding or throws naming the first missing id. No state outlives a call except the returned
 * object.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;

public final class HomeIngItemBinding {
  private final RelativeLayout root;

  public final ImageView tagImage;

  public final SimpleDraweeView taskLogo;

  public final TextView des;

  public final TextView prize;

  public final TextView prize1;

  public final TextView title;

  public final RelativeLayout rootLayout;

  /**
   * Argument order must match the call in bind. The four TextView parameters share a type, so
   * swapping two would compile but put the wrong view behind the wrong field.
   */
  private HomeIngItemBinding(RelativeLayout root, ImageView tagImage,
      SimpleDraweeView taskLogo, TextView des, TextView prize,
      TextView prize1, TextView title, RelativeLayout rootLayout) {
    this.root = root;
    this.tagImage = tagImage;
    this.taskLogo = taskLogo;
    this.des = des;
    this.prize = prize;
    this.prize1 = prize1;
    this.title = title;
    this.rootLayout = rootLayout;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static HomeIngItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root; a true here would return parent and break
    // the cast in bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeIngItemBinding bind(View rootView) {
    int id;
    // Order: img_tag, img_task_logo, tv_des, tv_prize, tv_prize1, tv_title. Setting id before each
    // findViewById is what lets the error path below report the right one.
    missingId: {
      id = R.id.img_tag;
      ImageView tagImage = rootView.findViewById(id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.img_task_logo;
      SimpleDraweeView taskLogo = rootView.findViewById(id);
      if (taskLogo == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView prize = rootView.findViewById(id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.tv_prize1;
      TextView prize1 = rootView.findViewById(id);
      if (prize1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootLayout and root end up as the same RelativeLayout; a root of another type throws
      // ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new HomeIngItemBinding((RelativeLayout) rootView, tagImage, taskLogo, des, prize,
          prize1, title, rootLayout);
    }
    // Reached only through a break. For example, if tv_prize1 is missing, the five earlier lookups
    // succeed and id holds tv_prize1's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
