package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

/**
 * Binds item_every_day_config_one. The fields and lookups match EveryDayConfigTwoBinding; only the
 * inflated layout differs.
 */
public final class EveryDayConfigOneBinding {
  private final NoDoubleClickLinearLayout rootView;

  public final SimpleDraweeView imgConfigIcon;

  public final TextView tvConfigDes;

  public final TextView tvConfigTitle;

  public final NoDoubleClickTextView tvGo;

  public final TextView tvNum;

  public final NoDoubleClickLinearLayout rootLayout;

  private EveryDayConfigOneBinding(NoDoubleClickLinearLayout rootView,
      SimpleDraweeView imgConfigIcon, TextView tvConfigDes,
      TextView tvConfigTitle, NoDoubleClickTextView tvGo, TextView tvNum,
      NoDoubleClickLinearLayout rootLayout) {
    this.rootView = rootView;
    this.imgConfigIcon = imgConfigIcon;
    this.tvConfigDes = tvConfigDes;
    this.tvConfigTitle = tvConfigTitle;
    this.tvGo = tvGo;
    this.tvNum = tvNum;
    this.rootLayout = rootLayout;
  }

  public NoDoubleClickLinearLayout getRootView() {
    return rootView;
  }

  public static EveryDayConfigOneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by addView, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.item_every_day_config_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EveryDayConfigOneBinding bind(View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break id names the first null view in this
    // order. A null rootView throws at the first findViewById.
    missingId: {
      id = R.id.img_config_icon;
      SimpleDraweeView imgConfigIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (imgConfigIcon == null) {
        break missingId;
      }

      id = R.id.tv_config_des;
      TextView tvConfigDes = (TextView) rootView.findViewById(id);
      if (tvConfigDes == null) {
        break missingId;
      }

      id = R.id.tv_config_title;
      TextView tvConfigTitle = (TextView) rootView.findViewById(id);
      if (tvConfigTitle == null) {
        break missingId;
      }

      id = R.id.tv_go;
      // The cast throws ClassCastException if tv_go exists but is a plain TextView.
      NoDoubleClickTextView tvGo = (NoDoubleClickTextView) rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child found by id.
      NoDoubleClickLinearLayout rootLayout = (NoDoubleClickLinearLayout) rootView;

      return new EveryDayConfigOneBinding((NoDoubleClickLinearLayout) rootView, imgConfigIcon,
          tvConfigDes, tvConfigTitle, tvGo, tvNum, rootLayout);
    }
    // If tv_num is absent, the message ends in "id/tv_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
