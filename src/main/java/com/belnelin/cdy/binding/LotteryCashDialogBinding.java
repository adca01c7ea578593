/*
 * Gives typed access to the dialog_new_lottery_cash layout: a close image, a background container,
 * a text view typed as NoDoubleClickTextView and a tip text under a LinearLayout root. inflate
 * inflates the layout detached, optionally attaches it, and passes the root to bind. bind resolves
 * img_close, ll_bg, tv_know and tv_tip in order. The first one that is absent ends the search with
 * an exception naming it.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

public final class LotteryCashDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Found under the id ll_bg.
   */
  @NonNull
  public final LinearLayout layoutBg;

  /**
   * Found under tv_know and typed as NoDoubleClickTextView, so the XML must use that class at this
   * id.
   */
  @NonNull
  public final NoDoubleClickTextView tvKnow;

  @NonNull
  public final TextView tvTip;

  private LotteryCashDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutBg, @NonNull NoDoubleClickTextView tvKnow,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutBg = layoutBg;
    this.tvKnow = tvKnow;
    this.tvTip = tvTip;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryCashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryCashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_lottery_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryCashDialogBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever lookup is running; a break carries it to the throw. For example, a
    // missing ll_bg leaves id at ll_bg, and tv_know and tv_tip are never searched.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout layoutBg = (LinearLayout) rootView.findViewById(id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.tv_know;
      // A tv_know view of another class throws ClassCastException here instead of reaching the
      // missing-id message.
      NoDoubleClickTextView tvKnow = (NoDoubleClickTextView) rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is checked only after all four lookups succeed.
      return new LotteryCashDialogBinding((LinearLayout) rootView, imgClose, layoutBg, tvKnow,
          tvTip);
    }
    // Builds the message from the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
