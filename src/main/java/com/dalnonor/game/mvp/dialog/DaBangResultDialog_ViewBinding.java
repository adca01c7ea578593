/*
 * Binds DaBangResultDialog to its inflated layout. The constructor fills the title field and
 * routes debounced clicks on the dismiss button to onClick, and unbind releases both.
 */
package com.dalnonor.game.mvp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.game.R;

public class DaBangResultDialog_ViewBinding implements Unbinder {
  private DaBangResultDialog target;

  private View viewIKnow;

  public DaBangResultDialog_ViewBinding(final DaBangResultDialog target, View source) {
    this.target = target;

    View view;
    // The title field is looked up by the dialog_dabang_msg id as a required view, so a missing
    // view fails at bind time.
    target.dialog_dabang_tv_title = Utils.findRequiredViewAsType(source, R.id.dialog_dabang_msg, "field 'dialog_dabang_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_dabang_tv_IKnow, "method 'onClick'");
    viewIKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DaBangResultDialog target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_dabang_tv_title = null;

    viewIKnow.setOnClickListener(null);
    viewIKnow = null;
  }
}
