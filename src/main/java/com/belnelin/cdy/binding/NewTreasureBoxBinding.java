/*
 * Wraps one item_new_treasure_box tree: a LinearLayout root and seventeen child views made up of
 * buttons, frame layouts, images, an inner LinearLayout and text fields. inflate inflates
 * unattached, optionally adds the view to parent, then calls bind. bind finds the seventeen
 * children one by one and, only if all are present, passes them to the private constructor. A
 * missing child ends the lookup at once with a NullPointerException naming its id.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickButton;
import com.belnelin.cdy.widget.NoDoubleClickFrameLayout;

public final class NewTreasureBoxBinding {
  /**
   * Unlike most bindings in this package there is no rootLayout alias here; getRoot is the only
   * access to the root.
   */
  private final LinearLayout root;

  public final NoDoubleClickButton btnDoOne;

  public final NoDoubleClickButton btnDoThree;

  public final NoDoubleClickButton btnDoTwo;

  public final NoDoubleClickButton btnGet;

  public final FrameLayout flBottom;

  public final NoDoubleClickFrameLayout flDoThree;

  public final NoDoubleClickFrameLayout flDoTwo;

  public final NoDoubleClickFrameLayout flOne;

  public final FrameLayout flTop;

  public final ImageView ivBoxPic;

  public final ImageView ivNext;

  /**
   * Despite its iv prefix, the view under iv_three is typed as NoDoubleClickFrameLayout, and the
   * lookup throws ClassCastException if it is another class.
   */
  public final NoDoubleClickFrameLayout ivThree;

  /**
   * An inner LinearLayout found by ll_two, distinct from the root.
   */
  public final LinearLayout llTwo;

  public final TextView tvAward;

  public final TextView tvTimesOne;

  public final TextView tvTimesThree;

  public final TextView tvTimesTwo;

  /**
   * Eighteen positional parameters with many repeated types: four NoDoubleClickButtons, four
   * NoDoubleClickFrameLayouts and four TextViews. The call in bind must list them in exactly this
   * order, since a swap compiles but binds the wrong view to a field.
   */
  private NewTreasureBoxBinding(LinearLayout root, NoDoubleClickButton btnDoOne,
      NoDoubleClickButton btnDoThree, NoDoubleClickButton btnDoTwo,
      NoDoubleClickButton btnGet, FrameLayout flBottom,
      NoDoubleClickFrameLayout flDoThree, NoDoubleClickFrameLayout flDoTwo,
      NoDoubleClickFrameLayout flOne, FrameLayout flTop,
      ImageView ivBoxPic, ImageView ivNext,
      NoDoubleClickFrameLayout ivThree, LinearLayout llTwo,
      TextView tvAward, TextView tvTimesOne, TextView tvTimesThree,
      TextView tvTimesTwo) {
    this.root = root;
    this.btnDoOne = btnDoOne;
    this.btnDoThree = btnDoThree;
    this.btnDoTwo = btnDoTwo;
    this.btnGet = btnGet;
    this.flBottom = flBottom;
    this.flDoThree = flDoThree;
    this.flDoTwo = flDoTwo;
    this.flOne = flOne;
    this.flTop = flTop;
    this.ivBoxPic = ivBoxPic;
    this.ivNext = ivNext;
    this.ivThree = ivThree;
    this.llTwo = llTwo;
    this.tvAward = tvAward;
    this.tvTimesOne = tvTimesOne;
    this.tvTimesThree = tvTimesThree;
    this.tvTimesTwo = tvTimesTwo;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static NewTreasureBoxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root that bind casts; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_new_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewTreasureBoxBinding bind(View rootView) {
    int id;
    // Lookups follow id order: btn_do_one, btn_do_three, btn_do_two, btn_get, fl_bottom,
    // fl_do_three, fl_do_two, fl_one, fl_top, iv_box_pic, iv_next, iv_three, ll_two, tv_award,
    // tv_times_one, tv_times_three, tv_times_two. If, say, fl_top is missing, eight lookups
    // succeed and the ninth breaks with id still holding fl_top's id.
    missingId: {
      id = R.id.btn_do_one;
      NoDoubleClickButton btnDoOne = rootView.findViewById(id);
      if (btnDoOne == null) {
        break missingId;
      }

      id = R.id.btn_do_three;
      NoDoubleClickButton btnDoThree = rootView.findViewById(id);
      if (btnDoThree == null) {
        break missingId;
      }

      id = R.id.btn_do_two;
      NoDoubleClickButton btnDoTwo = rootView.findViewById(id);
      if (btnDoTwo == null) {
        break missingId;
      }

      id = R.id.btn_get;
      NoDoubleClickButton btnGet = rootView.findViewById(id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      // flBottom and flTop are plain FrameLayouts, whereas the fl_do_three, fl_do_two and fl_one
      // lookups require NoDoubleClickFrameLayout.
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_do_three;
      NoDoubleClickFrameLayout flDoThree = rootView.findViewById(id);
      if (flDoThree == null) {
        break missingId;
      }

      id = R.id.fl_do_two;
      NoDoubleClickFrameLayout flDoTwo = rootView.findViewById(id);
      if (flDoTwo == null) {
        break missingId;
      }

      id = R.id.fl_one;
      NoDoubleClickFrameLayout flOne = rootView.findViewById(id);
      if (flOne == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_box_pic;
      ImageView ivBoxPic = rootView.findViewById(id);
      if (ivBoxPic == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_three;
      NoDoubleClickFrameLayout ivThree = rootView.findViewById(id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = rootView.findViewById(id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.tv_award;
      TextView tvAward = rootView.findViewById(id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tv_times_one;
      TextView tvTimesOne = rootView.findViewById(id);
      if (tvTimesOne == null) {
        break missingId;
      }

      id = R.id.tv_times_three;
      TextView tvTimesThree = rootView.findViewById(id);
      if (tvTimesThree == null) {
        break missingId;
      }

      id = R.id.tv_times_two;
      TextView tvTimesTwo = rootView.findViewById(id);
      if (tvTimesTwo == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a LinearLayout throws ClassCastException
      // after all seventeen lookups have passed.
      return new NewTreasureBoxBinding((LinearLayout) rootView, btnDoOne, btnDoThree, btnDoTwo,
          btnGet, flBottom, flDoThree, flDoTwo, flOne, flTop, ivBoxPic, ivNext, ivThree, llTwo,
          tvAward, tvTimesOne, tvTimesThree, tvTimesTwo);
    }
    // Reached only via a break; getResourceName turns the stored id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
