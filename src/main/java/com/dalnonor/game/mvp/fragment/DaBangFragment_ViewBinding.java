/*
 * Binds DaBangFragment's layout to that fragment. The constructor looks up each required view by
 * id, writes it into the matching field of the target, and makes four views send clicks to the
 * target's onClick through debouncing listeners. unbind clears the target's view fields and
 * removes those listeners. The same fail-fast lookup and single-use unbind rules apply as in
 * DaBangFragment2_ViewBinding, with different ids and fields.
 */
package com.dalnonor.game.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnonor.game.R;

public class DaBangFragment_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind, which sets it to null before clearing anything else.
   */
  private DaBangFragment target;

  /**
   * References to the four clickable views, kept so unbind can detach their listeners. Back and
   * rule have no field on the fragment.
   */
  private View viewStartGame;

  private View viewDianZan;

  private View viewBack;

  private View viewRule;

  public DaBangFragment_ViewBinding(final DaBangFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is missing from source. A
    // layout without any one of these views therefore fails at bind time, not on first use.
    target.ivBigBg = Utils.findRequiredViewAsType(source, R.id.act_jingji_img_big_bg, "field 'ivBigBg'", ImageView.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.act_jingji_img_touxiang_game, "field 'ivGameIcon'", ImageView.class);
    target.dabangPlayOne = Utils.findRequiredViewAsType(source, R.id.fragment_dabang_img_playingOne, "field 'dabangPlayOne'", ImageView.class);
    target.dabangPlayTwo = Utils.findRequiredViewAsType(source, R.id.fragment_dabang_img_playingTwo, "field 'dabangPlayTwo'", ImageView.class);
    target.dabangPlayThree = Utils.findRequiredViewAsType(source, R.id.fragment_dabang_img_playingThree, "field 'dabangPlayThree'", ImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.act_jingji_img_xiongmaotou, "field 'userHead'", ImageView.class);
    target.tv_gameName = Utils.findRequiredViewAsType(source, R.id.act_jingji_tv_gameName, "field 'tv_gameName'", TextView.class);
    target.tv_zongMoney = Utils.findRequiredViewAsType(source, R.id.act_jingji_tv_zongMoney, "field 'tv_zongMoney'", TextView.class);
    target.tv_renShuNum = Utils.findRequiredViewAsType(source, R.id.act_jingji_tv_renShuNum, "field 'tv_renShuNum'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.act_jingji_tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_renShu = Utils.findRequiredViewAsType(source, R.id.act_jingji_tv_renShu, "field 'tv_renShu'", TextView.class);
    target.tv_dianZanNum = Utils.findRequiredViewAsType(source, R.id.act_jingji_tv_dianZanNum, "field 'tv_dianZanNum'", TextView.class);
    target.tv_mingci = Utils.findRequiredViewAsType(source, R.id.act_jingji_tv_mingci, "field 'tv_mingci'", TextView.class);
    target.tv_defenNum = Utils.findRequiredViewAsType(source, R.id.act_jingji_tv_defenNum, "field 'tv_defenNum'", TextView.class);
    target.tv_jiangliNum = Utils.findRequiredViewAsType(source, R.id.act_jingji_tv_jiangliNum, "field 'tv_jiangliNum'", TextView.class);
    // Two separate RecyclerViews are bound, each from its own id, and both must exist in the
    // layout.
    target.rvRankList = Utils.findRequiredViewAsType(source, R.id.act_jingji_rec, "field 'rvRankList'", RecyclerView.class);
    target.recyclerView_label = Utils.findRequiredViewAsType(source, R.id.fragment_dabang_recycler_label, "field 'recyclerView_label'", RecyclerView.class);
    // The start button and rela_dianZan are both stored on the fragment and wired to onClick.
    // castView checks each against its declared type, Button and RelativeLayout here.
    view = Utils.findRequiredView(source, R.id.act_jingji_btn_startGame, "field 'btn_startGame' and method 'onClick'");
    target.btn_startGame = Utils.castView(view, R.id.act_jingji_btn_startGame, "field 'btn_startGame'", Button.class);
    viewStartGame = view;
    // Each listener is a separate DebouncingOnClickListener, but all of them forward to the same
    // onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dabang_rela_dianZan, "field 'rela_dianZan' and method 'onClick'");
    target.rela_dianZan = Utils.castView(view, R.id.fragment_dabang_rela_dianZan, "field 'rela_dianZan'", RelativeLayout.class);
    viewDianZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and rule are wired for clicks only, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.act_jingji_img_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_dabangFragment_tvRule, "method 'onClick'");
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
    DaBangFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view assigned in the constructor is cleared here, so the fragment must not use any of
    // them after unbind.
    target.ivBigBg = null;
    target.ivGameIcon = null;
    target.dabangPlayOne = null;
    target.dabangPlayTwo = null;
    target.dabangPlayThree = null;
    target.userHead = null;
    target.tv_gameName = null;
    target.tv_zongMoney = null;
    target.tv_renShuNum = null;
    target.tv_msg = null;
    target.tv_renShu = null;
    target.tv_dianZanNum = null;
    target.tv_mingci = null;
    target.tv_defenNum = null;
    target.tv_jiangliNum = null;
    target.rvRankList = null;
    target.recyclerView_label = null;
    target.btn_startGame = null;
    target.rela_dianZan = null;

    // Each held clickable view loses its listener and its reference is dropped, which ends the
    // link from those views back to the fragment.
    viewStartGame.setOnClickListener(null);
    viewStartGame = null;
    viewDianZan.setOnClickListener(null);
    viewDianZan = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
