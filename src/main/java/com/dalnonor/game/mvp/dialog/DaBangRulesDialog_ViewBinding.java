/*
 * Binds DaBangRulesDialog's confirm button and rule list to the inflated layout. The button
 * becomes the meKnow field, its debounced clicks go to onClick, and unbind clears both fields and
 * the listener.
 */
package com.dalnonor.game.mvp.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.game.R;

public class DaBangRulesDialog_ViewBinding implements Unbinder {
  private DaBangRulesDialog target;

  private View viewMeKnow;

  public DaBangRulesDialog_ViewBinding(final DaBangRulesDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and castView fails at bind time if
    // that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.dialog_dabang_tv_MeKnow, "field 'meKnow' and method 'onClick'");
    target.meKnow = Utils.castView(view, R.id.dialog_dabang_tv_MeKnow, "field 'meKnow'", TextView.class);
    viewMeKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_rule, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DaBangRulesDialog target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meKnow = null;
    target.recyclerView = null;

    viewMeKnow.setOnClickListener(null);
    viewMeKnow = null;
  }
}
