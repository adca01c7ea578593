/*
 * Wraps one item_home_invite_poll tree, whose root is a NoDoubleClickLinearLayout, exposing the
 * face image and text child. inflate inflates unattached, optionally adds the view to parent, and
 * calls bind. bind finds both children by id and throws naming the first one it cannot find.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;

public final class HomeInvitePollItemBinding {
  private final NoDoubleClickLinearLayout root;

  public final SimpleDraweeView face;

  public final TextView text;

  public final NoDoubleClickLinearLayout rootLayout;

  private HomeInvitePollItemBinding(NoDoubleClickLinearLayout root,
      SimpleDraweeView face, TextView text,
      NoDoubleClickLinearLayout rootLayout) {
    this.root = root;
    this.face = face;
    this.text = text;
    this.rootLayout = rootLayout;
  }

  public NoDoubleClickLinearLayout getRoot() {
    return root;
  }

  public static HomeInvitePollItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root itself; parent only contributes layout params,
    // and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_invite_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeInvitePollItemBinding bind(View rootView) {
    int id;
    // iv_face is looked up before tv_text, so if both are absent the message names iv_face.
    missingId: {
      id = R.id.iv_face;
      SimpleDraweeView face = rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a NoDoubleClickLinearLayout; any other type throws ClassCastException.
      // root and rootLayout refer to the same view.
      NoDoubleClickLinearLayout rootLayout = (NoDoubleClickLinearLayout) rootView;

      return new HomeInvitePollItemBinding((NoDoubleClickLinearLayout) rootView, face, text,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
