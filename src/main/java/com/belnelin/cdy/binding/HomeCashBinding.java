package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;

/**
 * Binds item_home_cash. rootLayout is the same LinearLayout as rootView, not a separate child.
 */
public final class HomeCashBinding {
  private final LinearLayout rootView;

  public final SimpleDraweeView imgIcon;

  public final TextView tvName;

  public final TextView tvPrize;

  public final LinearLayout rootLayout;

  private HomeCashBinding(LinearLayout rootView, SimpleDraweeView imgIcon,
      TextView tvName, TextView tvPrize, LinearLayout rootLayout) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
    this.tvPrize = tvPrize;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static HomeCashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_home_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeCashBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first null view in this order.
    missingId: {
      id = R.id.img_icon;
      SimpleDraweeView imgIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = (TextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      // The cast follows all lookups, so a missing child is reported before a wrong root type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new HomeCashBinding((LinearLayout) rootView, imgIcon, tvName, tvPrize, rootLayout);
    }
    // If tv_name is absent, the message ends in "id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
