/*
 * Provides typed access to the image, count, description and title views of an
 * itme_welfare_hongbao item, whose root is a NoDoubleClickRelativeLayout. inflate produces the
 * view tree and passes it to bind, and bind builds the binding only when every child is present.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickRelativeLayout;

public final class WelfareHongbaoBinding {
  private final NoDoubleClickRelativeLayout rootView;

  public final SimpleDraweeView img;

  public final TextView countText;

  public final TextView description;

  public final TextView titleText;

  /**
   * Alias of rootView, because both fields are set from the single cast of the root inside bind.
   */
  public final NoDoubleClickRelativeLayout container;

  private WelfareHongbaoBinding(NoDoubleClickRelativeLayout rootView,
      SimpleDraweeView img, TextView countText, TextView description,
      TextView titleText, NoDoubleClickRelativeLayout container) {
    this.rootView = rootView;
    this.img = img;
    this.countText = countText;
    this.description = description;
    this.titleText = titleText;
    this.container = container;
  }

  public NoDoubleClickRelativeLayout getRootView() {
    return rootView;
  }

  public static WelfareHongbaoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the same root view is returned and bound
    // whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.itme_welfare_hongbao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelfareHongbaoBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Children are checked in the order image, count, description, title. The first null one ends
    // the block with id left pointing at it.
    missingId: {
      id = R.id.img;
      SimpleDraweeView img = (SimpleDraweeView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      NoDoubleClickRelativeLayout container = (NoDoubleClickRelativeLayout) rootView;

      return new WelfareHongbaoBinding((NoDoubleClickRelativeLayout) rootView, img, countText,
          description, titleText, container);
    }
    // getResourceName turns the numeric id into a readable package:type/name string, so the
    // message names the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
