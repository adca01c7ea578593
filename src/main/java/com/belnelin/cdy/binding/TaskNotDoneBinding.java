/*
 * Gives typed access to the four child views of an item_task_not_done row. inflate builds the row
 * and hands its root to bind, while callers that already hold an inflated root call bind directly.
 * bind looks each child up in a fixed order and throws on the first missing one, so a returned
 * binding never carries a null view.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;

public final class TaskNotDoneBinding {
  private final NoDoubleClickLinearLayout rootView;

  public final SimpleDraweeView imgAdLogo;

  public final TextView tvAdTitle;

  public final TextView tvDay;

  public final TextView tvPrize;

  /**
   * Same object as rootView, because bind passes the one cast root for both, so a listener set
   * here applies to the whole row.
   */
  public final NoDoubleClickLinearLayout container;

  private TaskNotDoneBinding(NoDoubleClickLinearLayout rootView,
      SimpleDraweeView imgAdLogo, TextView tvAdTitle, TextView tvDay,
      TextView tvPrize, NoDoubleClickLinearLayout container) {
    this.rootView = rootView;
    this.imgAdLogo = imgAdLogo;
    this.tvAdTitle = tvAdTitle;
    this.tvDay = tvDay;
    this.tvPrize = tvPrize;
    this.container = container;
  }

  public NoDoubleClickLinearLayout getRootView() {
    return rootView;
  }

  public static TaskNotDoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false makes the call return the row itself rather than the
    // parent, and parent still supplies layout params. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_task_not_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TaskNotDoneBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.img_ad_logo;
      SimpleDraweeView imgAdLogo = (SimpleDraweeView) rootView.findViewById(id);
      if (imgAdLogo == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = (TextView) rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = (TextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      NoDoubleClickLinearLayout container = (NoDoubleClickLinearLayout) rootView;

      return new TaskNotDoneBinding((NoDoubleClickLinearLayout) rootView, imgAdLogo, tvAdTitle,
          tvDay, tvPrize, container);
    }
    // id still holds the lookup that failed. If tv_day is absent, the first two checks pass, id is
    // R.id.tv_day, and the message ends with its full package:id/tv_day name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
