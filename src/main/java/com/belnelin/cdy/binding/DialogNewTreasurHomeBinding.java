package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;

/**
 * A view binding class for the layout: dialog_new_treasur_home.xml.
 */
public final class DialogNewTreasurHomeBinding {
  /**
   * Always a LinearLayout because bind() casts the inflated root to one; a layout with another
   * root type would fail there with ClassCastException.
   */
  private final LinearLayout rootView;

  /** img_center */
  public final ImageView imgCenter;

  /** img_close */
  public final ImageView imgClose;

  /** img_ok */
  public final ImageView imgOk;

  /** ll_go */
  public final NoDoubleClickLinearLayout llGo;

  private DialogNewTreasurHomeBinding(LinearLayout rootView, ImageView imgCenter,
      ImageView imgClose, ImageView imgOk, NoDoubleClickLinearLayout llGo) {
    this.rootView = rootView;
    this.imgCenter = imgCenter;
    this.imgClose = imgClose;
    this.imgOk = imgOk;
    this.llGo = llGo;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding for layout {@code dialog_new_treasur_home} without a parent.
   *
   * @param inflater The LayoutInflater used to inflate the xml.
   * @return The binding class for the inflated xml.
   */
  public static DialogNewTreasurHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the binding for layout {@code dialog_new_treasur_home}.
   *
   * @param inflater The LayoutInflater used to inflate the xml.
   * @param parent The parent view group, used for its LayoutParams.
   * @param attachToParent If true, the inflated view will be added as a child of {@code parent}.
   * @return The binding class for the inflated xml.
   */
  public static DialogNewTreasurHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater only borrows parent's LayoutParams; the child is added by hand
    // below, so the view is attached once at most.
    View view = inflater.inflate(R.layout.dialog_new_treasur_home, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the inflated {@code View} to this binding class.
   * <p>
   * A {@link NullPointerException} will be thrown if any required view is not present.
   *
   * @param rootView an inflated root view to bind to
   * @return The binding class for the {@code rootView} parameter.
   */
  public static DialogNewTreasurHomeBinding bind(View rootView) {
    // Holds the ID of the last lookup, so after a break it names the first view that was missing.
    int id;
    // Any failed lookup leaves this block, skipping the constructor and reaching the exception
    // below.
    missingId: {
      id = R.id.img_center;
      ImageView imgCenter = rootView.findViewById(id);
      if (imgCenter == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_ok;
      ImageView imgOk = rootView.findViewById(id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.ll_go;
      NoDoubleClickLinearLayout llGo = rootView.findViewById(id);
      if (llGo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new DialogNewTreasurHomeBinding((LinearLayout) rootView, imgCenter, imgClose, imgOk,
          llGo);
    }
    // Turns the numeric ID into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
