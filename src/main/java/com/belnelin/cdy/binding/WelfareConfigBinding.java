/*
 * Binds an itme_welfare_config item: an image, two LinearLayout groups named time and top, and the
 * title and time labels. inflate creates the item and delegates to bind, which walks the five
 * children in declared order and stops at the first absent one with an exception naming it. The
 * root doubles as container, and it must be a NoDoubleClickRelativeLayout for the casts to hold.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickRelativeLayout;

public final class WelfareConfigBinding {
  private final NoDoubleClickRelativeLayout rootView;

  public final SimpleDraweeView img;

  public final LinearLayout timeLayout;

  public final LinearLayout topLayout;

  public final TextView timeText;

  public final TextView titleText;

  /**
   * Refers to the same instance as rootView, so callers can reach the root either through this
   * field or through getRootView.
   */
  public final NoDoubleClickRelativeLayout container;

  private WelfareConfigBinding(NoDoubleClickRelativeLayout rootView,
      SimpleDraweeView img, LinearLayout timeLayout,
      LinearLayout topLayout, TextView timeText, TextView titleText,
      NoDoubleClickRelativeLayout container) {
    this.rootView = rootView;
    this.img = img;
    this.timeLayout = timeLayout;
    this.topLayout = topLayout;
    this.timeText = timeText;
    this.titleText = titleText;
    this.container = container;
  }

  public NoDoubleClickRelativeLayout getRootView() {
    return rootView;
  }

  public static WelfareConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the returned view as the item root, so when attachToParent is
    // set, the manual addView below attaches exactly that root.
    View root = inflater.inflate(R.layout.itme_welfare_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelfareConfigBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.img;
      SimpleDraweeView img = (SimpleDraweeView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout timeLayout = (LinearLayout) rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Both this cast and the one in the constructor call throw ClassCastException if the layout
      // root is not a NoDoubleClickRelativeLayout.
      NoDoubleClickRelativeLayout container = (NoDoubleClickRelativeLayout) rootView;

      return new WelfareConfigBinding((NoDoubleClickRelativeLayout) rootView, img, timeLayout,
          topLayout, timeText, titleText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
