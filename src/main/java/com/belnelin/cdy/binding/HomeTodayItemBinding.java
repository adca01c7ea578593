/*
 * Binds one item_home_today tree: a LinearLayout root and ten child views, among them a
 * CustomRecyclerView, two DinTextViews and an inner LinearLayout. inflate inflates unattached,
 * optionally adds the view to parent, and calls bind. bind resolves the ten children by id in a
 * fixed order and returns a binding only if all are present; otherwise it throws naming the first
 * missing id. Each call yields an independent object.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.DinTextView;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

public final class HomeTodayItemBinding {
  private final LinearLayout root;

  public final ImageView bottom;

  public final ImageView pos;

  public final ImageView select;

  public final ImageView userLogo;

  /**
   * Found by the id ll_pos inside the tree; it is a separate view from rootLayout, which is the
   * root itself.
   */
  public final LinearLayout posLayout;

  /**
   * Held with its concrete CustomRecyclerView type, so the view under rv_zhedie must be that class
   * or the lookup throws ClassCastException.
   */
  public final CustomRecyclerView zhedieList;

  public final DinTextView leiji;

  public final TextView posText;

  public final TextView taskTitle;

  public final DinTextView today;

  public final LinearLayout rootLayout;

  /**
   * Parameter order must match the call in bind. Several parameters share a type (four ImageViews,
   * two DinTextViews), so a swap would still compile.
   */
  private HomeTodayItemBinding(LinearLayout root, ImageView bottom,
      ImageView pos, ImageView select, ImageView userLogo,
      LinearLayout posLayout, CustomRecyclerView zhedieList,
      DinTextView leiji, TextView posText, TextView taskTitle,
      DinTextView today, LinearLayout rootLayout) {
    this.root = root;
    this.bottom = bottom;
    this.pos = pos;
    this.select = select;
    this.userLogo = userLogo;
    this.posLayout = posLayout;
    this.zhedieList = zhedieList;
    this.leiji = leiji;
    this.posText = posText;
    this.taskTitle = taskTitle;
    this.today = today;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static HomeTodayItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root for bind; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_home_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeTodayItemBinding bind(View rootView) {
    int id;
    // Order: img_bottom, img_pos, img_select, img_user_logo, ll_pos, rv_zhedie, tv_leiji, tv_pos,
    // tv_task_title, tv_today. For example, if only tv_pos is absent, seven lookups succeed and
    // the eighth breaks with id still set to tv_pos.
    missingId: {
      id = R.id.img_bottom;
      ImageView bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.img_pos;
      ImageView pos = rootView.findViewById(id);
      if (pos == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      ImageView userLogo = rootView.findViewById(id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.ll_pos;
      LinearLayout posLayout = rootView.findViewById(id);
      if (posLayout == null) {
        break missingId;
      }

      id = R.id.rv_zhedie;
      CustomRecyclerView zhedieList = rootView.findViewById(id);
      if (zhedieList == null) {
        break missingId;
      }

      id = R.id.tv_leiji;
      // DinTextView is the required type for tv_leiji and for tv_today below; a plain TextView
      // under either id throws ClassCastException.
      DinTextView leiji = rootView.findViewById(id);
      if (leiji == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView posText = rootView.findViewById(id);
      if (posText == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView taskTitle = rootView.findViewById(id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      DinTextView today = rootView.findViewById(id);
      if (today == null) {
        break missingId;
      }

      // The root must be a LinearLayout; it serves as both root and rootLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new HomeTodayItemBinding((LinearLayout) rootView, bottom, pos, select, userLogo,
          posLayout, zhedieList, leiji, posText, taskTitle, today, rootLayout);
    }
    // Reached only via a break, with id holding the failing lookup, which is converted to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
