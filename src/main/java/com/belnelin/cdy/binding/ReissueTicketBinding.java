/*
 * Inflates the reissue-ticket dialog layout and binds its cancel, number and confirm views,
 * failing fast if any is absent. The one-argument inflate delegates to the three-argument form,
 * which inflates and then hands the root to bind; bind can also be called alone to wrap a
 * hierarchy inflated elsewhere.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

/**
 * A view binding representing an inflated {@link R.layout dialog_reissueticket}
 * See {@link #getRoot} for the root view of the inflated hierarchy.
 */
public final class ReissueTicketBinding {
  private final LinearLayout rootView;

  public final NoDoubleClickTextView tvCancel;

  public final TextView tvNum;

  public final NoDoubleClickTextView tvOk;

  private ReissueTicketBinding(LinearLayout rootView, NoDoubleClickTextView tvCancel,
      TextView tvNum, NoDoubleClickTextView tvOk) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvNum = tvNum;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReissueTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReissueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: parent only supplies layout params, and
    // attaching is done by addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reissueticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReissueTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The resource id is spelled tv_cencal while the field is tvCancel, so a search by one name
      // will not find the other.
      id = R.id.tv_cencal;
      NoDoubleClickTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      NoDoubleClickTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root cast comes only after all three lookups, so a missing view is reported by name
      // before any ClassCastException from a root that is not a LinearLayout.
      return new ReissueTicketBinding((LinearLayout) rootView, tvCancel, tvNum, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
