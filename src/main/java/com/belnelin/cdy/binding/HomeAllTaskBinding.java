/*
 * Inflates the home_all_task layout, or wraps an existing view, and keeps two SimpleDraweeView
 * logos, three text views and the root LinearLayout in final fields. inflate always hands off to
 * bind, which resolves the five ids in order and throws NullPointerException naming the first one
 * it cannot find. The contentLayout field is not looked up by id but is the root itself, so
 * contentLayout and getRoot() return the same object.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;

public final class HomeAllTaskBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView taskLogo;

  @NonNull
  public final SimpleDraweeView userLogo;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final TextView taskNameText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final LinearLayout contentLayout;

  private HomeAllTaskBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView taskLogo,
      @NonNull SimpleDraweeView userLogo, @NonNull TextView prizeText,
      @NonNull TextView taskNameText, @NonNull TextView userNameText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.taskLogo = taskLogo;
    this.userLogo = userLogo;
    this.prizeText = prizeText;
    this.taskNameText = taskNameText;
    this.userNameText = userNameText;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAllTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_all_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAllTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_task_logo;
      SimpleDraweeView taskLogo = rootView.findViewById(id);
      if (taskLogo == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      SimpleDraweeView userLogo = rootView.findViewById(id);
      if (userLogo == null) {
        break missingId;
      }

      // tv_prize is also an id in BottomPrizeBinding's layout. Lookups are confined to this root's
      // subtree, so the shared name does not clash.
      id = R.id.tv_prize;
      TextView prizeText = rootView.findViewById(id);
      if (prizeText == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView taskNameText = rootView.findViewById(id);
      if (taskNameText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // The root is cast here rather than found by id, so a root that is not a LinearLayout throws
      // ClassCastException at this point, after all five lookups have passed.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new HomeAllTaskBinding((LinearLayout) rootView, taskLogo, userLogo, prizeText,
          taskNameText, userNameText, contentLayout);
    }
    // For example, "com.belnelin.cdy:id/tv_prize" when both logos were found but the prize text was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
