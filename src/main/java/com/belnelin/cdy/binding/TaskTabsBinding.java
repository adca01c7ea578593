/*
 * Collects the four tab groups of a tab bar, named all, high, mian and update, each with its
 * container, label and indicator view. Only bind is offered, so the caller must already hold an
 * inflated root, and that root must be a LinearLayout or the final cast throws ClassCastException.
 * Lookups run containers first, then labels, then indicators, and that order decides which ID is
 * reported when several are missing.
 */
package com.belnelin.cdy.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

public final class TaskTabsBinding {
  /**
   * Kept private with no getter, unlike the other bindings, so outside code reaches the tab
   * children only through the public fields.
   */
  private final LinearLayout rootLayout;

  public final RelativeLayout allTab;

  public final TextView allText;

  public final View allIndicator;

  public final RelativeLayout highTab;

  public final TextView highText;

  public final View highIndicator;

  public final RelativeLayout mianTab;

  public final TextView mianText;

  public final View mianIndicator;

  public final RelativeLayout updateTab;

  public final TextView updateText;

  public final View updateIndicator;

  /**
   * Parameters are grouped per tab (container, label, indicator), which differs from the lookup
   * order in bind. The call at the end of bind maps each local to its matching slot.
   */
  private TaskTabsBinding(LinearLayout rootLayout, RelativeLayout allTab,
      TextView allText, View allIndicator, RelativeLayout highTab,
      TextView highText, View highIndicator, RelativeLayout mianTab,
      TextView mianText, View mianIndicator, RelativeLayout updateTab,
      TextView updateText, View updateIndicator) {
    this.rootLayout = rootLayout;
    this.allTab = allTab;
    this.allText = allText;
    this.allIndicator = allIndicator;
    this.highTab = highTab;
    this.highText = highText;
    this.highIndicator = highIndicator;
    this.mianTab = mianTab;
    this.mianText = mianText;
    this.mianIndicator = mianIndicator;
    this.updateTab = updateTab;
    this.updateText = updateText;
    this.updateIndicator = updateIndicator;
  }

  public static TaskTabsBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Lookup order matters only for error reporting. If both re_high and tv_all are absent,
    // re_high is checked first, so id holds R.id.re_high when the block exits and that name is the
    // one reported.
    missingId: {
      id = R.id.re_all;
      RelativeLayout allTab = (RelativeLayout) rootView.findViewById(id);
      if (allTab == null) {
        break missingId;
      }

      id = R.id.re_high;
      RelativeLayout highTab = (RelativeLayout) rootView.findViewById(id);
      if (highTab == null) {
        break missingId;
      }

      id = R.id.re_mian;
      RelativeLayout mianTab = (RelativeLayout) rootView.findViewById(id);
      if (mianTab == null) {
        break missingId;
      }

      id = R.id.re_update;
      RelativeLayout updateTab = (RelativeLayout) rootView.findViewById(id);
      if (updateTab == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView allText = (TextView) rootView.findViewById(id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView highText = (TextView) rootView.findViewById(id);
      if (highText == null) {
        break missingId;
      }

      id = R.id.tv_mian;
      TextView mianText = (TextView) rootView.findViewById(id);
      if (mianText == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView updateText = (TextView) rootView.findViewById(id);
      if (updateText == null) {
        break missingId;
      }

      // Indicators are taken as plain View, so any widget type with these IDs passes, and only the
      // containers and labels are cast to a concrete type.
      id = R.id.view_all;
      View allIndicator = rootView.findViewById(id);
      if (allIndicator == null) {
        break missingId;
      }

      id = R.id.view_high;
      View highIndicator = rootView.findViewById(id);
      if (highIndicator == null) {
        break missingId;
      }

      id = R.id.view_mian;
      View mianIndicator = rootView.findViewById(id);
      if (mianIndicator == null) {
        break missingId;
      }

      id = R.id.view_update;
      View updateIndicator = rootView.findViewById(id);
      if (updateIndicator == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. Casting rootView here means a wrong root
      // type surfaces only once every child has been found.
      return new TaskTabsBinding((LinearLayout) rootView, allTab, allText, allIndicator, highTab,
          highText, highIndicator, mianTab, mianText, mianIndicator, updateTab, updateText,
          updateIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
