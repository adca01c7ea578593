package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;

/**
 * The root is a NoDoubleClickLinearLayout and is exposed both as rootView and as rootLayout, the
 * same object.
 */
public final class CplGameZhedieBinding {
  private final NoDoubleClickLinearLayout rootView;

  public final SimpleDraweeView imgTaskLogo;

  public final TextView tvTaskPrize;

  public final TextView tvTaskTitle;

  public final NoDoubleClickLinearLayout rootLayout;

  private CplGameZhedieBinding(NoDoubleClickLinearLayout rootView,
      SimpleDraweeView imgTaskLogo, TextView tvTaskPrize,
      TextView tvTaskTitle, NoDoubleClickLinearLayout rootLayout) {
    this.rootView = rootView;
    this.imgTaskLogo = imgTaskLogo;
    this.tvTaskPrize = tvTaskPrize;
    this.tvTaskTitle = tvTaskTitle;
    this.rootLayout = rootLayout;
  }

  public NoDoubleClickLinearLayout getRootView() {
    return rootView;
  }

  public static CplGameZhedieBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cpl_game_zhedie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CplGameZhedieBinding bind(View rootView) {
    int id;
    // Views are checked in field order; the first null one stops the search, and its id is
    // reported.
    missingId: {
      id = R.id.img_task_logo;
      SimpleDraweeView imgTaskLogo = (SimpleDraweeView) rootView.findViewById(id);
      if (imgTaskLogo == null) {
        break missingId;
      }

      id = R.id.tv_task_prize;
      TextView tvTaskPrize = (TextView) rootView.findViewById(id);
      if (tvTaskPrize == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = (TextView) rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after all three children were
      // found.
      NoDoubleClickLinearLayout rootLayout = (NoDoubleClickLinearLayout) rootView;

      return new CplGameZhedieBinding((NoDoubleClickLinearLayout) rootView, imgTaskLogo,
          tvTaskPrize, tvTaskTitle, rootLayout);
    }
    // If tv_task_prize is absent, the message ends in "id/tv_task_prize".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
