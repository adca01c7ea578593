/*
 * Binds the views of a block of text fields and one image, starting from a view passed in by the
 * caller. It has no inflate method, so it only works on a tree that already exists;
 * DetailCplBinding, for example, builds one from its layout_task_top view. bind resolves each id
 * in order and throws an exception naming the first id it cannot find.
 */
package com.belnelin.cdy.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;

public final class TaskTopBinding {
  /**
   * The block's root must be a LinearLayout, because bind casts the view it was given to that
   * type.
   */
  private final LinearLayout rootView;

  public final SimpleDraweeView faceImage;

  public final TextView apkSize;

  public final TextView day;

  public final TextView description;

  public final TextView name;

  public final TextView price;

  public final TextView tagTop;

  public final TextView yuan;

  /**
   * Arguments are stored as given. The eight positional parameters include seven TextViews, so the
   * order used in bind must match this signature exactly.
   */
  private TaskTopBinding(LinearLayout rootView, SimpleDraweeView faceImage, TextView apkSize,
      TextView day, TextView description, TextView name, TextView price, TextView tagTop,
      TextView yuan) {
    this.rootView = rootView;
    this.faceImage = faceImage;
    this.apkSize = apkSize;
    this.day = day;
    this.description = description;
    this.name = name;
    this.price = price;
    this.tagTop = tagTop;
    this.yuan = yuan;
  }

  public static TaskTopBinding bind(View rootView) {
    int id;
    missingId: {
      // Field names do not always mirror ids here: faceImage comes from iv_face and description
      // from tv_des. Search by id when tracing a field back to the XML.
      id = R.id.iv_face;
      SimpleDraweeView faceImage = (SimpleDraweeView) rootView.findViewById(id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.tv_apk_size;
      TextView apkSize = (TextView) rootView.findViewById(id);
      if (apkSize == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView day = (TextView) rootView.findViewById(id);
      if (day == null) {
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

      id = R.id.tv_price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_tag_top;
      TextView tagTop = (TextView) rootView.findViewById(id);
      if (tagTop == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView yuan = (TextView) rootView.findViewById(id);
      if (yuan == null) {
        break missingId;
      }

      // This is reached only after every lookup succeeded. The cast requires the view passed to
      // bind to be the LinearLayout itself, not a wrapper around it.
      return new TaskTopBinding((LinearLayout) rootView, faceImage, apkSize, day, description, name,
          price, tagTop, yuan);
    }
    // On failure, the id left by the last assignment is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
