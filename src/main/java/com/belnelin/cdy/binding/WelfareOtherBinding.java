/*
 * Maps an itme_welfare_other item to typed fields: an image plus button, count, description and
 * title labels. inflate builds and optionally attaches the item, then defers to bind, so both
 * entry points return the same kind of binding over the root. bind checks five children in a fixed
 * order and throws naming the first one it cannot find.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickRelativeLayout;

public final class WelfareOtherBinding {
  private final NoDoubleClickRelativeLayout rootView;

  public final SimpleDraweeView img;

  /**
   * Bound from tv_btn. bind accepts it only if the layout declares that ID on a TextView or a
   * subclass of it.
   */
  public final TextView buttonText;

  public final TextView countText;

  public final TextView description;

  public final TextView titleText;

  public final NoDoubleClickRelativeLayout container;

  private WelfareOtherBinding(NoDoubleClickRelativeLayout rootView,
      SimpleDraweeView img, TextView buttonText, TextView countText,
      TextView description, TextView titleText,
      NoDoubleClickRelativeLayout container) {
    this.rootView = rootView;
    this.img = img;
    this.buttonText = buttonText;
    this.countText = countText;
    this.description = description;
    this.titleText = titleText;
    this.container = container;
  }

  public NoDoubleClickRelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because addView is called
   * on it directly.
   */
  public static WelfareOtherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itme_welfare_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelfareOtherBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.img;
      SimpleDraweeView img = (SimpleDraweeView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView buttonText = (TextView) rootView.findViewById(id);
      if (buttonText == null) {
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

      // Reaching here means all five lookups returned non-null, so every public field of the new
      // binding is set.
      NoDoubleClickRelativeLayout container = (NoDoubleClickRelativeLayout) rootView;

      return new WelfareOtherBinding((NoDoubleClickRelativeLayout) rootView, img, buttonText,
          countText, description, titleText, container);
    }
    // Only reached through a break, so id is always one of the five IDs looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
