/*
 * Binds RealNameDialog's two text fields and routes debounced clicks from the submit and close
 * buttons to the same onClick, which tells them apart by view id. unbind clears the fields and
 * both listeners.
 */
package com.dalnonor.game.mvp.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.game.R;

public class RealNameDialog_ViewBinding implements Unbinder {
  private RealNameDialog target;

  private View viewSubmit;

  private View viewClose;

  public RealNameDialog_ViewBinding(final RealNameDialog target, View source) {
    this.target = target;

    View view;
    // Both inputs are required views of type EditText, so a missing or wrongly typed view fails at
    // bind time.
    target.editTextRealName = Utils.findRequiredViewAsType(source, R.id.dialog_real_name_real_name, "field 'editTextRealName'", EditText.class);
    target.editTextIdNumber = Utils.findRequiredViewAsType(source, R.id.dialog_real_name_id_number, "field 'editTextIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_real_name_btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_real_name_btn_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameDialog target = this.target;
    // A second unbind throws, and clearing the target first marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextRealName = null;
    target.editTextIdNumber = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
