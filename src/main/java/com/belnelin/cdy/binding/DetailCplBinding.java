/*
 * Gives code typed, final references to the views of the activity_detail_cpl layout, so callers
 * look each one up only once. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up every required id in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names it. The views with ids layout_info and layout_task_top are
 * wrapped in their own bindings (GameTipsBinding and TaskTopBinding), so their children are
 * resolved in the same pass. The constructor is private, so instances come only from bind.
 */
package com.belnelin.cdy.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.MyProgressView;
import com.belnelin.cdy.widget.ScrollNestScrollView;

public final class DetailCplBinding {
  /**
   * This is the layout's top-level view, held privately and returned by getRootView. bind casts it
   * to RelativeLayout, so if the layout's root element changes type, binding fails with a
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final EditText etText;

  public final ImageView imgBg;

  public final SimpleDraweeView imgChongbang;

  public final SwipeRefreshLayout layRefresh;

  /**
   * This holds a nested binding built from the view with id layout_info, not the view itself, so
   * the included layout's children are reached through it.
   */
  public final GameTipsBinding layoutInfo;

  /**
   * This holds a nested TaskTopBinding built from the view with id layout_task_top; its fields
   * give typed access to that block's views.
   */
  public final TaskTopBinding layoutTaskTop;

  public final LinearLayout ll3;

  public final LinearLayout llBottom;

  public final LinearLayout llGonglue;

  public final LinearLayout llGonglueBan;

  public final LinearLayout llNoPhone;

  public final LinearLayout llTop;

  public final MyProgressView progressView;

  public final RecyclerView re1;

  public final RecyclerView re2;

  public final RecyclerView re3;

  public final MyDragView reView;

  public final RelativeLayout rlRewardCharge;

  public final RelativeLayout rlRewardRush;

  public final RelativeLayout rlRewardTask;

  public final TextView tvBind;

  public final TextView tvCharge;

  public final TextView tvModify;

  public final TextView tvReward;

  public final TextView tvRush;

  public final TextView tvTime;

  public final ScrollNestScrollView vScroll;

  public final TitleView vTitle;

  /**
   * The constructor only stores its arguments. The argument list in bind must follow this
   * parameter order exactly. Many neighbours share a type (three RecyclerViews, several
   * TextViews), so swapping two of them would still compile but bind the wrong view to a field.
   */
  private DetailCplBinding(RelativeLayout rootView, EditText etText, ImageView imgBg,
      SimpleDraweeView imgChongbang, SwipeRefreshLayout layRefresh, GameTipsBinding layoutInfo,
      TaskTopBinding layoutTaskTop, LinearLayout ll3, LinearLayout llBottom, LinearLayout llGonglue,
      LinearLayout llGonglueBan, LinearLayout llNoPhone, LinearLayout llTop,
      MyProgressView progressView, RecyclerView re1, RecyclerView re2, RecyclerView re3,
      MyDragView reView, RelativeLayout rlRewardCharge, RelativeLayout rlRewardRush,
      RelativeLayout rlRewardTask, TextView tvBind, TextView tvCharge, TextView tvModify,
      TextView tvReward, TextView tvRush, TextView tvTime, ScrollNestScrollView vScroll,
      TitleView vTitle) {
    this.rootView = rootView;
    this.etText = etText;
    this.imgBg = imgBg;
    this.imgChongbang = imgChongbang;
    this.layRefresh = layRefresh;
    this.layoutInfo = layoutInfo;
    this.layoutTaskTop = layoutTaskTop;
    this.ll3 = ll3;
    this.llBottom = llBottom;
    this.llGonglue = llGonglue;
    this.llGonglueBan = llGonglueBan;
    this.llNoPhone = llNoPhone;
    this.llTop = llTop;
    this.progressView = progressView;
    this.re1 = re1;
    this.re2 = re2;
    this.re3 = re3;
    this.reView = reView;
    this.rlRewardCharge = rlRewardCharge;
    this.rlRewardRush = rlRewardRush;
    this.rlRewardTask = rlRewardTask;
    this.tvBind = tvBind;
    this.tvCharge = tvCharge;
    this.tvModify = tvModify;
    this.tvReward = tvReward;
    this.tvRush = tvRush;
    this.tvTime = tvTime;
    this.vScroll = vScroll;
    this.vTitle = vTitle;
  }

  /**
   * Returns the top-level view of the inflated layout: the view to hand to setContentView or to
   * add to a container.
   */
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container against which to resolve the root
   * element's layout_* attributes, so those attributes are ignored. Use the three-argument form
   * when a parent is known.
   */
  public static DetailCplBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise addView throws a
   * NullPointerException.
   */
  public static DetailCplBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // This always passes false to the inflater, even when attaching, so the call returns the
    // layout's own root rather than the parent. The parent is still used to build the root's
    // layout params. Passing true would return the parent instead, and bind would then search from
    // the parent and try to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_detail_cpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves every field; a layout missing any required id fails here instead of later at
    // first use.
    return bind(root);
  }

  /**
   * bind works on any already-inflated view tree whose root is a RelativeLayout and contains every
   * id below. It can also be called directly on a tree that was inflated elsewhere.
   */
  public static DetailCplBinding bind(View rootView) {
    int id;
    // This labelled block turns every failed lookup into a jump to the single error path after it.
    // The successful path leaves the method through the return at the end of the block.
    missingId: {
      // id is assigned before each lookup, so when a break happens it still holds the id that
      // failed. For example, if img_bg is absent, the lookup for et_text succeeds, id becomes
      // img_bg, that lookup returns null, and the exception names img_bg.
      id = R.id.et_text;
      // findViewById checks rootView itself and then its descendants. The cast is checked only at
      // run time, so a widget of the wrong type in the XML throws a ClassCastException here rather
      // than the missing-id exception.
      EditText etText = (EditText) rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = (ImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_chongbang;
      SimpleDraweeView imgChongbang = (SimpleDraweeView) rootView.findViewById(id);
      if (imgChongbang == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      SwipeRefreshLayout layRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.layout_info;
      // This is fetched as a plain View because it is only handed to the nested binding, which
      // resolves its children.
      View layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }
      GameTipsBinding binding_layoutInfo = GameTipsBinding.bind(layoutInfo);

      id = R.id.layout_task_top;
      View layoutTaskTop = rootView.findViewById(id);
      if (layoutTaskTop == null) {
        break missingId;
      }
      // TaskTopBinding.bind throws its own missing-id exception, which passes straight out of this
      // method. In that case the reported id belongs to the nested layout (for example tv_price),
      // and the lookups after this one are never made.
      TaskTopBinding binding_layoutTaskTop = TaskTopBinding.bind(layoutTaskTop);

      id = R.id.ll3;
      LinearLayout ll3 = (LinearLayout) rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_gonglue;
      LinearLayout llGonglue = (LinearLayout) rootView.findViewById(id);
      if (llGonglue == null) {
        break missingId;
      }

      id = R.id.ll_gonglue_ban;
      LinearLayout llGonglueBan = (LinearLayout) rootView.findViewById(id);
      if (llGonglueBan == null) {
        break missingId;
      }

      id = R.id.ll_no_phone;
      LinearLayout llNoPhone = (LinearLayout) rootView.findViewById(id);
      if (llNoPhone == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.progressView;
      MyProgressView progressView = (MyProgressView) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.re1;
      RecyclerView re1 = (RecyclerView) rootView.findViewById(id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.re2;
      RecyclerView re2 = (RecyclerView) rootView.findViewById(id);
      if (re2 == null) {
        break missingId;
      }

      id = R.id.re3;
      RecyclerView re3 = (RecyclerView) rootView.findViewById(id);
      if (re3 == null) {
        break missingId;
      }

      id = R.id.reView;
      MyDragView reView = (MyDragView) rootView.findViewById(id);
      if (reView == null) {
        break missingId;
      }

      id = R.id.rl_reward_charge;
      RelativeLayout rlRewardCharge = (RelativeLayout) rootView.findViewById(id);
      if (rlRewardCharge == null) {
        break missingId;
      }

      id = R.id.rl_reward_rush;
      RelativeLayout rlRewardRush = (RelativeLayout) rootView.findViewById(id);
      if (rlRewardRush == null) {
        break missingId;
      }

      id = R.id.rl_reward_task;
      RelativeLayout rlRewardTask = (RelativeLayout) rootView.findViewById(id);
      if (rlRewardTask == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = (TextView) rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = (TextView) rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = (TextView) rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = (TextView) rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_rush;
      TextView tvRush = (TextView) rootView.findViewById(id);
      if (tvRush == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_scroll;
      ScrollNestScrollView vScroll = (ScrollNestScrollView) rootView.findViewById(id);
      if (vScroll == null) {
        break missingId;
      }

      id = R.id.v_title;
      TitleView vTitle = (TitleView) rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null, so no field of the result
      // is ever null.
      return new DetailCplBinding((RelativeLayout) rootView, etText, imgBg, imgChongbang, layRefresh, binding_layoutInfo, binding_layoutTaskTop, ll3, llBottom, llGonglue, llGonglueBan, llNoPhone, llTop, progressView, re1, re2, re3, reView, rlRewardCharge, rlRewardRush, rlRewardTask, tvBind, tvCharge, tvModify, tvReward, tvRush, tvTime, vScroll, vTitle);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // name in the form package:id/entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. Any caller that wants to recover from
    // a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
