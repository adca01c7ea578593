package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;

/**
 * Binds item_everyday_gun. Unlike most bindings here, it has no rootLayout field, so the root is
 * reached only through getRootView.
 */
public final class EverydayGunBinding {
  private final LinearLayout rootView;

  public final SimpleDraweeView imgIcon;

  public final TextView tvDes;

  private EverydayGunBinding(LinearLayout rootView, SimpleDraweeView imgIcon,
      TextView tvDes) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvDes = tvDes;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static EverydayGunBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_everyday_gun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EverydayGunBinding bind(View rootView) {
    int id;
    // id holds the last id tried, so a break reports the view that came back null. A null rootView
    // throws at the first lookup.
    missingId: {
      id = R.id.img_icon;
      SimpleDraweeView imgIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found.
      return new EverydayGunBinding((LinearLayout) rootView, imgIcon, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
