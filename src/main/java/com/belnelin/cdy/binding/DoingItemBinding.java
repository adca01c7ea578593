package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.DinTextView;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;

/**
 * Binds item_doing_recyclerview. rootLayout is the same object as the root, so click handling set
 * on either applies to both.
 */
public final class DoingItemBinding {
  private final NoDoubleClickLinearLayout rootView;

  public final SimpleDraweeView imgIcon;

  public final DinTextView tvPrize;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final NoDoubleClickLinearLayout rootLayout;

  private DoingItemBinding(NoDoubleClickLinearLayout rootView,
      SimpleDraweeView imgIcon, DinTextView tvPrize, TextView tvTime,
      TextView tvTitle, NoDoubleClickLinearLayout rootLayout) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvPrize = tvPrize;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.rootLayout = rootLayout;
  }

  public NoDoubleClickLinearLayout getRootView() {
    return rootView;
  }

  public static DoingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_doing_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DoingItemBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, so a break reports exactly the view that came back null.
    // A null rootView throws at the first lookup.
    missingId: {
      id = R.id.img_icon;
      SimpleDraweeView imgIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      DinTextView tvPrize = (DinTextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root type.
      NoDoubleClickLinearLayout rootLayout = (NoDoubleClickLinearLayout) rootView;

      return new DoingItemBinding((NoDoubleClickLinearLayout) rootView, imgIcon, tvPrize, tvTime,
          tvTitle, rootLayout);
    }
    // For example, a layout without tv_time gives a message ending in "id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
