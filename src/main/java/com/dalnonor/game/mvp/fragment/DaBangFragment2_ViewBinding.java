/*
 * Connects DaBangFragment2 to its inflated layout. The constructor finds each view by id in
 * source, stores it in the fragment's package-private fields, and routes clicks from five views to
 * the fragment's onClick. unbind reverses both steps and may run only once per binding.
 */
package com.dalnonor.game.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.game.R;

public class DaBangFragment2_ViewBinding implements Unbinder {
  /**
   * Set only between the constructor and unbind. Its null state is what marks the binding as
   * cleared.
   */
  private DaBangFragment2 target;

  /**
   * The clickable views are also held here so unbind can remove their listeners, including back
   * and rule, which have no field on the fragment.
   */
  private View viewBtnStart;

  private View viewToday;

  private View viewYesterday;

  private View viewBack;

  private View viewRule;

  public DaBangFragment2_ViewBinding(final DaBangFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once, naming the quoted field, when the layout lacks the id.
    // castView fails the same way when the view has the wrong type.
    target.rvRankList = Utils.findRequiredViewAsType(source, R.id.fragment_dabang2_rv_rank_list, "field 'rvRankList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_dabang2_btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.fragment_dabang2_btn_start, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // posted by the first one, so a fast double tap on start reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.fragment_dabang2_iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.fragment_dabang2_tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.fragment_dabang2_tv_total_reward, "field 'tvTotalReward'", TextView.class);
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.fragment_dabang2_tv_time_left, "field 'tvTimeLeft'", TextView.class);
    target.tvRewardDesc = Utils.findRequiredViewAsType(source, R.id.fragment_dabang2_tv_reward_desc, "field 'tvRewardDesc'", TextView.class);
    target.ivMyHeader = Utils.findRequiredViewAsType(source, R.id.fragment_dabang2_iv_my_header, "field 'ivMyHeader'", ImageView.class);
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.fragment_dabang2_tv_my_rank, "field 'tvMyRank'", TextView.class);
    target.tvMyReward = Utils.findRequiredViewAsType(source, R.id.fragment_dabang2_tv_my_reward, "field 'tvMyReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_dabang2_ll_today, "field 'llToday' and method 'onClick'");
    target.llToday = Utils.castView(view, R.id.fragment_dabang2_ll_today, "field 'llToday'", ViewGroup.class);
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dabang2_ll_yesterday, "field 'llYesterday' and method 'onClick'");
    target.llYesterday = Utils.castView(view, R.id.fragment_dabang2_ll_yesterday, "field 'llYesterday'", ViewGroup.class);
    viewYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and rule get a listener but no fragment field. onClick tells them apart only by id.
    view = Utils.findRequiredView(source, R.id.fragment_dabang2_btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dabang2_tv_rule, "method 'onClick'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DaBangFragment2 target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null. DaBangFragment2's countdown checks
    // tvTimeLeft for this case.
    target.rvRankList = null;
    target.btnStart = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvTotalReward = null;
    target.tvTimeLeft = null;
    target.tvRewardDesc = null;
    target.ivMyHeader = null;
    target.tvMyRank = null;
    target.tvMyReward = null;
    target.llToday = null;
    target.llYesterday = null;

    // The listeners are removed from the held views so later clicks no longer reach the fragment.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewYesterday.setOnClickListener(null);
    viewYesterday = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
