/*
 * Inflates the total-disciple dialog and binds its two NoDoubleClickTextView fields, tvNo and
 * tvYes. Both inflate overloads end in bind, which checks tv_no and then tv_yes and builds the
 * binding only when both exist.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

/**
 * A view binding representing an inflated {@link R.layout dialog_total_disciple}
 * See {@link #getRoot} for the root view of the inflated hierarchy.
 */
public final class TotalDiscipleBinding {
  private final LinearLayout rootView;

  public final NoDoubleClickTextView tvNo;

  public final NoDoubleClickTextView tvYes;

  private TotalDiscipleBinding(LinearLayout rootView, NoDoubleClickTextView tvNo,
      NoDoubleClickTextView tvYes) {
    this.rootView = rootView;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalDiscipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalDiscipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs; addView then attaches it when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_total_disciple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalDiscipleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // If both views are absent, only tv_no is named, because the block is left at the first
      // failure.
      id = R.id.tv_no;
      NoDoubleClickTextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      NoDoubleClickTextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TotalDiscipleBinding((LinearLayout) rootView, tvNo, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
