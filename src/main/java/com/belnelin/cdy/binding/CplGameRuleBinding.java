/*
 * Inflates the actiivty_cpl_game_rule layout, or wraps a view built from it, and collects eleven
 * of its views into final fields under a RelativeLayout root: two layouts, a NestedScrollView, a
 * TitleView, five numbered text views and two plain views. Both inflate overloads end in bind, so
 * every construction path goes through the same ordered null checks. bind looks up each id with
 * findViewById, stops at the first one not found and throws NullPointerException naming it. Only
 * when all eleven are present does it cast the root and build the object, so a returned binding
 * never has a null field.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;

public final class CplGameRuleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View lineView;

  private CplGameRuleBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout fifthLayout, @NonNull NestedScrollView scrollView,
      @NonNull TitleView titleView, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull View backgroundView, @NonNull View lineView) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.fifthLayout = fifthLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.backgroundView = backgroundView;
    this.lineView = lineView;
  }

  /**
   * Returns the same root that was passed to bind or created by inflate.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a container
   * and the view is left detached; the caller must attach it.
   */
  @NonNull
  public static CplGameRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attachment is done separately with addView
   * afterwards; parent still lets the inflater build layout params for the root. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static CplGameRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actiivty_cpl_game_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CplGameRuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing: ll1 is
      // tested first and view_line last.
      id = R.id.ll1;
      LinearLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout fifthLayout = rootView.findViewById(id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // TitleView comes from com.jaltetix.comm_dealer.widget. A view under title_view that is not a
      // TitleView fails on this assignment with ClassCastException.
      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose top view is not a RelativeLayout fails with
      // ClassCastException only after every id check has passed.
      return new CplGameRuleBinding((RelativeLayout) rootView, firstLayout, fifthLayout, scrollView,
          titleView, firstText, secondText, thirdText, fourthText, fifthText, backgroundView,
          lineView);
    }
    // For example, "com.belnelin.cdy:id/tv3" when ll1 through tv2 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
