/*
 * Holds typed references to the views of the dialog_commen_one layout, so callers reach them
 * without repeated lookups. Either inflate overload ends in bind, and bind can also take a root
 * that was inflated elsewhere. bind looks up each required child by id in a fixed order and throws
 * as soon as one is absent. When every child is found, it returns a holder whose fields are final
 * and are set once by the private constructor.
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
import com.belnelin.cdy.widget.DinTextView;

public final class CommonOneDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DinTextView tvMoney;

  @NonNull
  public final TextView tvPrizeStatus;

  @NonNull
  public final TextView tvTask;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root itself instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private CommonOneDialogBinding(@NonNull LinearLayout rootView, @NonNull DinTextView tvMoney,
      @NonNull TextView tvPrizeStatus, @NonNull TextView tvTask,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvPrizeStatus = tvPrizeStatus;
    this.tvTask = tvTask;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonOneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // detached so that attaching happens only in the branch below; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_commen_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOneDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first view that was not found. For example, if tv_money resolves but tv_prize_status
    // does not, the exception names tv_prize_status, and tv_task is never searched.
    missingId: {
      id = R.id.tv_money;
      // The cast expects tv_money to be a DinTextView; a view of another class under this id fails
      // with ClassCastException rather than taking the missing-id path.
      DinTextView tvMoney = (DinTextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_prize_status;
      TextView tvPrizeStatus = (TextView) rootView.findViewById(id);
      if (tvPrizeStatus == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = (TextView) rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      // Runs only after all three children are found; the root must itself be a LinearLayout or
      // this cast throws.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new CommonOneDialogBinding((LinearLayout) rootView, tvMoney, tvPrizeStatus, tvTask,
          contentLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
