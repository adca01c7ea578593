/*
 * Wraps one inflated layout and hands callers direct, typed references to 68 of its views, so the
 * code that drives the layout never looks up an id itself. Views enter through one of two paths:
 * either of the inflate methods builds the view tree from R.layout.fragment_every_day_hongbao, or
 * bind receives a tree the caller already has. Both paths end in bind, which looks up every
 * required id in a fixed order and stops at the first one it cannot find. Only when every lookup
 * succeeds does bind call the private constructor, which stores the views in final fields that
 * never change afterwards.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.manager.autopoll.AutoPollRecyclerView;
import com.belnelin.cdy.widget.DinTextView;
import com.belnelin.cdy.widget.NoDoubleClickTextView;
import com.belnelin.cdy.widget.ScrollNestScrollView;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

/**
 * Instances are immutable holders, and bind is the only place that creates them. Two bindings made
 * from the same root tree point at the same view objects, so changes made through one are visible
 * through the other.
 */
public final class EverydayHongbaoBinding {
  /**
   * This is the tree's outermost view. It is kept private and exposed only through getRoot, so
   * callers can attach or return the whole layout without replacing the reference.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view that bind found under the id spelled like the field name in
   * snake case. It is assigned once in the constructor and is never null on an instance that bind
   * returned.
   */
  @NonNull
  public final FrameLayout fraBg;

  @NonNull
  public final ImageView imgLingqu;

  @NonNull
  public final ImageView imgLingquAnim;

  @NonNull
  public final SimpleDraweeView imgTaskIcon;

  @NonNull
  public final SimpleDraweeView imgTaskIcon1;

  @NonNull
  public final ImageView imgTishengStatus;

  @NonNull
  public final ImageView imgTopBg;

  @NonNull
  public final SimpleDraweeView imgUser;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout llAdTask;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llCard1;

  @NonNull
  public final LinearLayout llChaiTop;

  @NonNull
  public final LinearLayout llHongbaoAndTask;

  @NonNull
  public final LinearLayout llHuanyihuan;

  @NonNull
  public final LinearLayout llHuanyihuan1;

  @NonNull
  public final LinearLayout llLingqu;

  @NonNull
  public final LinearLayout llMoreHongbao;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final LinearLayout llTaskGo;

  @NonNull
  public final LinearLayout llTaskGo1;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llXuanfu;

  @NonNull
  public final RelativeLayout re4;

  @NonNull
  public final RelativeLayout reHongbao1;

  @NonNull
  public final RelativeLayout reHongbao2;

  @NonNull
  public final RelativeLayout reHongbao3;

  @NonNull
  public final RelativeLayout reVideo;

  @NonNull
  public final RelativeLayout reVideoClick;

  @NonNull
  public final CustomRecyclerView rvConfig;

  @NonNull
  public final AutoPollRecyclerView rvHengGun;

  @NonNull
  public final CustomRecyclerView rvHongbao;

  @NonNull
  public final ScrollNestScrollView scroll;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvAdDes;

  @NonNull
  public final TextView tvCardPrize;

  @NonNull
  public final TextView tvCardPrize1;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvDayStatus;

  @NonNull
  public final TextView tvEverydayHongbaoGonglue;

  /**
   * tvGo and tvGo1 keep their NoDoubleClickTextView type, so code that needs that class's own
   * members can use these fields without casting.
   */
  @NonNull
  public final NoDoubleClickTextView tvGo;

  @NonNull
  public final NoDoubleClickTextView tvGo1;

  @NonNull
  public final TextView tvLookVideo;

  @NonNull
  public final TextView tvMingxi;

  @NonNull
  public final TextView tvOneNum;

  @NonNull
  public final TextView tvOnePrize;

  @NonNull
  public final TextView tvTaskDes;

  @NonNull
  public final TextView tvTaskDes1;

  @NonNull
  public final TextView tvTaskFinishPrize;

  @NonNull
  public final TextView tvTaskFinishPrizeCenter;

  /**
   * Four fields keep the DinTextView type: tvTaskNum, tvTaskTisheng, tvVideoNum and tvXuanfuPrize.
   * Every other text field is declared as a plain TextView.
   */
  @NonNull
  public final DinTextView tvTaskNum;

  @NonNull
  public final TextView tvTaskPrize;

  @NonNull
  public final TextView tvTaskPrize1;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final DinTextView tvTaskTisheng;

  @NonNull
  public final TextView tvTaskTishengDes;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final TextView tvTaskTitle1;

  @NonNull
  public final TextView tvThreeStatus;

  @NonNull
  public final TextView tvTwoPrize;

  @NonNull
  public final TextView tvTwoStatus;

  @NonNull
  public final TextView tvTwoYuanPrize;

  @NonNull
  public final DinTextView tvVideoNum;

  @NonNull
  public final TextView tvVideoStatus;

  @NonNull
  public final DinTextView tvXuanfuPrize;

  @NonNull
  public final TextView tvZongPrize;

  /**
   * Private, so the non-null guarantee on every field rests on bind having checked each argument
   * before this call. Arguments follow the same order as the fields, so adding a view means
   * changing the field list, this parameter list and the call in bind together.
   */
  private EverydayHongbaoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fraBg,
      @NonNull ImageView imgLingqu, @NonNull ImageView imgLingquAnim,
      @NonNull SimpleDraweeView imgTaskIcon, @NonNull SimpleDraweeView imgTaskIcon1,
      @NonNull ImageView imgTishengStatus, @NonNull ImageView imgTopBg,
      @NonNull SimpleDraweeView imgUser, @NonNull LinearLayout ll3, @NonNull LinearLayout llAdTask,
      @NonNull LinearLayout llCard, @NonNull LinearLayout llCard1, @NonNull LinearLayout llChaiTop,
      @NonNull LinearLayout llHongbaoAndTask, @NonNull LinearLayout llHuanyihuan,
      @NonNull LinearLayout llHuanyihuan1, @NonNull LinearLayout llLingqu,
      @NonNull LinearLayout llMoreHongbao, @NonNull LinearLayout llTask,
      @NonNull LinearLayout llTaskGo, @NonNull LinearLayout llTaskGo1,
      @NonNull LinearLayout llUser, @NonNull LinearLayout llXuanfu, @NonNull RelativeLayout re4,
      @NonNull RelativeLayout reHongbao1, @NonNull RelativeLayout reHongbao2,
      @NonNull RelativeLayout reHongbao3, @NonNull RelativeLayout reVideo,
      @NonNull RelativeLayout reVideoClick, @NonNull CustomRecyclerView rvConfig,
      @NonNull AutoPollRecyclerView rvHengGun, @NonNull CustomRecyclerView rvHongbao,
      @NonNull ScrollNestScrollView scroll, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView tvAdDes, @NonNull TextView tvCardPrize, @NonNull TextView tvCardPrize1,
      @NonNull TextView tvDayNum, @NonNull TextView tvDayStatus,
      @NonNull TextView tvEverydayHongbaoGonglue, @NonNull NoDoubleClickTextView tvGo,
      @NonNull NoDoubleClickTextView tvGo1, @NonNull TextView tvLookVideo,
      @NonNull TextView tvMingxi, @NonNull TextView tvOneNum, @NonNull TextView tvOnePrize,
      @NonNull TextView tvTaskDes, @NonNull TextView tvTaskDes1,
      @NonNull TextView tvTaskFinishPrize, @NonNull TextView tvTaskFinishPrizeCenter,
      @NonNull DinTextView tvTaskNum, @NonNull TextView tvTaskPrize, @NonNull TextView tvTaskPrize1,
      @NonNull TextView tvTaskStatus, @NonNull DinTextView tvTaskTisheng,
      @NonNull TextView tvTaskTishengDes, @NonNull TextView tvTaskTitle,
      @NonNull TextView tvTaskTitle1, @NonNull TextView tvThreeStatus, @NonNull TextView tvTwoPrize,
      @NonNull TextView tvTwoStatus, @NonNull TextView tvTwoYuanPrize,
      @NonNull DinTextView tvVideoNum, @NonNull TextView tvVideoStatus,
      @NonNull DinTextView tvXuanfuPrize, @NonNull TextView tvZongPrize) {
    // These are plain reference copies with no side effects, so the order of the assignments does
    // not matter.
    this.rootView = rootView;
    this.fraBg = fraBg;
    this.imgLingqu = imgLingqu;
    this.imgLingquAnim = imgLingquAnim;
    this.imgTaskIcon = imgTaskIcon;
    this.imgTaskIcon1 = imgTaskIcon1;
    this.imgTishengStatus = imgTishengStatus;
    this.imgTopBg = imgTopBg;
    this.imgUser = imgUser;
    this.ll3 = ll3;
    this.llAdTask = llAdTask;
    this.llCard = llCard;
    this.llCard1 = llCard1;
    this.llChaiTop = llChaiTop;
    this.llHongbaoAndTask = llHongbaoAndTask;
    this.llHuanyihuan = llHuanyihuan;
    this.llHuanyihuan1 = llHuanyihuan1;
    this.llLingqu = llLingqu;
    this.llMoreHongbao = llMoreHongbao;
    this.llTask = llTask;
    this.llTaskGo = llTaskGo;
    this.llTaskGo1 = llTaskGo1;
    this.llUser = llUser;
    this.llXuanfu = llXuanfu;
    this.re4 = re4;
    this.reHongbao1 = reHongbao1;
    this.reHongbao2 = reHongbao2;
    this.reHongbao3 = reHongbao3;
    this.reVideo = reVideo;
    this.reVideoClick = reVideoClick;
    this.rvConfig = rvConfig;
    this.rvHengGun = rvHengGun;
    this.rvHongbao = rvHongbao;
    this.scroll = scroll;
    this.swipe = swipe;
    this.tvAdDes = tvAdDes;
    this.tvCardPrize = tvCardPrize;
    this.tvCardPrize1 = tvCardPrize1;
    this.tvDayNum = tvDayNum;
    this.tvDayStatus = tvDayStatus;
    this.tvEverydayHongbaoGonglue = tvEverydayHongbaoGonglue;
    this.tvGo = tvGo;
    this.tvGo1 = tvGo1;
    this.tvLookVideo = tvLookVideo;
    this.tvMingxi = tvMingxi;
    this.tvOneNum = tvOneNum;
    this.tvOnePrize = tvOnePrize;
    this.tvTaskDes = tvTaskDes;
    this.tvTaskDes1 = tvTaskDes1;
    this.tvTaskFinishPrize = tvTaskFinishPrize;
    this.tvTaskFinishPrizeCenter = tvTaskFinishPrizeCenter;
    this.tvTaskNum = tvTaskNum;
    this.tvTaskPrize = tvTaskPrize;
    this.tvTaskPrize1 = tvTaskPrize1;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTaskTisheng = tvTaskTisheng;
    this.tvTaskTishengDes = tvTaskTishengDes;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTaskTitle1 = tvTaskTitle1;
    this.tvThreeStatus = tvThreeStatus;
    this.tvTwoPrize = tvTwoPrize;
    this.tvTwoStatus = tvTwoStatus;
    this.tvTwoYuanPrize = tvTwoYuanPrize;
    this.tvVideoNum = tvVideoNum;
    this.tvVideoStatus = tvVideoStatus;
    this.tvXuanfuPrize = tvXuanfuPrize;
    this.tvZongPrize = tvZongPrize;
  }

  /**
   * Returns the same LinearLayout that bind was given, cast to its concrete type. This is the view
   * to attach to a parent or hand to whatever hosts the layout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with no parent and leaves it detached. The caller must then attach getRoot
   * itself.
   */
  @NonNull
  public static EverydayHongbaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no container from which to build layout params
    // for the root. The root's own layout_width and layout_height attributes are therefore not
    // applied until the view is added somewhere that supplies params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, on request, adds it to parent. When attachToParent is true, parent
   * must be non-null, because the attach step calls addView on it directly.
   */
  @NonNull
  public static EverydayHongbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // parent. That lets bind cast it to LinearLayout. When parent is non-null, it is still used to
    // generate correct layout params for that root.
    View root = inflater.inflate(R.layout.fragment_every_day_hongbao, parent, false);
    // Attaching here, rather than through the inflater's flag, keeps the returned root pointed at
    // the layout itself. For example, inflate(inflater, container, true) adds the root to
    // container and still binds that root, not container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the attach step means a tree without a required id has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree the caller already holds, not only one made by inflate. The root must be a
   * LinearLayout, and each required id must resolve to a view of the declared type somewhere in
   * that root's subtree. Otherwise bind fails with an exception instead of returning a partial
   * binding.
   */
  @NonNull
  public static EverydayHongbaoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block works as a single exit for failure. Any break jumps past the return at
    // the end of the block to the code that turns id into a name and throws. Because lookups run
    // top to bottom and stop at the first break, only the earliest absent id is reported. For
    // example, if both tv_go and tv_go1 are absent, the message names tv_go alone.
    missingId: {
      // Assigning id before each lookup keeps it equal to the id being searched. When a break
      // happens, id holds exactly the one that failed, and the throw code can name it.
      id = R.id.fra_bg;
      // findViewById searches rootView and its descendants and returns the first match in its
      // traversal. If the layout reuses an id, only that first view is bound. Assigning the result
      // to a FrameLayout variable adds an implicit cast, so a view of another class under this id
      // throws ClassCastException here instead of returning null.
      FrameLayout fraBg = rootView.findViewById(id);
      if (fraBg == null) {
        break missingId;
      }

      id = R.id.img_lingqu;
      ImageView imgLingqu = rootView.findViewById(id);
      if (imgLingqu == null) {
        break missingId;
      }

      id = R.id.img_lingqu_anim;
      ImageView imgLingquAnim = rootView.findViewById(id);
      if (imgLingquAnim == null) {
        break missingId;
      }

      id = R.id.img_task_icon;
      SimpleDraweeView imgTaskIcon = rootView.findViewById(id);
      if (imgTaskIcon == null) {
        break missingId;
      }

      id = R.id.img_task_icon1;
      SimpleDraweeView imgTaskIcon1 = rootView.findViewById(id);
      if (imgTaskIcon1 == null) {
        break missingId;
      }

      id = R.id.img_tisheng_status;
      ImageView imgTishengStatus = rootView.findViewById(id);
      if (imgTishengStatus == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      ImageView imgTopBg = rootView.findViewById(id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.img_user;
      SimpleDraweeView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_ad_task;
      LinearLayout llAdTask = rootView.findViewById(id);
      if (llAdTask == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_card1;
      LinearLayout llCard1 = rootView.findViewById(id);
      if (llCard1 == null) {
        break missingId;
      }

      id = R.id.ll_chai_top;
      LinearLayout llChaiTop = rootView.findViewById(id);
      if (llChaiTop == null) {
        break missingId;
      }

      id = R.id.ll_hongbao_and_task;
      LinearLayout llHongbaoAndTask = rootView.findViewById(id);
      if (llHongbaoAndTask == null) {
        break missingId;
      }

      id = R.id.ll_huanyihuan;
      LinearLayout llHuanyihuan = rootView.findViewById(id);
      if (llHuanyihuan == null) {
        break missingId;
      }

      id = R.id.ll_huanyihuan1;
      LinearLayout llHuanyihuan1 = rootView.findViewById(id);
      if (llHuanyihuan1 == null) {
        break missingId;
      }

      id = R.id.ll_lingqu;
      LinearLayout llLingqu = rootView.findViewById(id);
      if (llLingqu == null) {
        break missingId;
      }

      id = R.id.ll_more_hongbao;
      LinearLayout llMoreHongbao = rootView.findViewById(id);
      if (llMoreHongbao == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = rootView.findViewById(id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.ll_task_go;
      LinearLayout llTaskGo = rootView.findViewById(id);
      if (llTaskGo == null) {
        break missingId;
      }

      id = R.id.ll_task_go1;
      LinearLayout llTaskGo1 = rootView.findViewById(id);
      if (llTaskGo1 == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_xuanfu;
      LinearLayout llXuanfu = rootView.findViewById(id);
      if (llXuanfu == null) {
        break missingId;
      }

      id = R.id.re4;
      RelativeLayout re4 = rootView.findViewById(id);
      if (re4 == null) {
        break missingId;
      }

      // Most ids here are snake case, but this one and reHongbao3 are camel case, while
      // re_hongbao2 sits between them. Anyone searching the layout for these views has to use the
      // exact spellings written in these lookups.
      id = R.id.reHongbao1;
      RelativeLayout reHongbao1 = rootView.findViewById(id);
      if (reHongbao1 == null) {
        break missingId;
      }

      id = R.id.re_hongbao2;
      RelativeLayout reHongbao2 = rootView.findViewById(id);
      if (reHongbao2 == null) {
        break missingId;
      }

      id = R.id.reHongbao3;
      RelativeLayout reHongbao3 = rootView.findViewById(id);
      if (reHongbao3 == null) {
        break missingId;
      }

      id = R.id.re_video;
      RelativeLayout reVideo = rootView.findViewById(id);
      if (reVideo == null) {
        break missingId;
      }

      id = R.id.re_video_click;
      RelativeLayout reVideoClick = rootView.findViewById(id);
      if (reVideoClick == null) {
        break missingId;
      }

      id = R.id.rv_config;
      CustomRecyclerView rvConfig = rootView.findViewById(id);
      if (rvConfig == null) {
        break missingId;
      }

      // rvHengGun is the only AutoPollRecyclerView. rvConfig and rvHongbao share the
      // CustomRecyclerView type, so each id must resolve to a view of exactly the class declared
      // in its lookup.
      id = R.id.rv_heng_gun;
      AutoPollRecyclerView rvHengGun = rootView.findViewById(id);
      if (rvHengGun == null) {
        break missingId;
      }

      id = R.id.rv_hongbao;
      CustomRecyclerView rvHongbao = rootView.findViewById(id);
      if (rvHongbao == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollNestScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      // The SwipeRefreshLayout comes from the support library, like the annotations imported here.
      // Its id must therefore resolve to that class and not to a similarly named class from
      // another package.
      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_ad_des;
      TextView tvAdDes = rootView.findViewById(id);
      if (tvAdDes == null) {
        break missingId;
      }

      id = R.id.tv_card_prize;
      TextView tvCardPrize = rootView.findViewById(id);
      if (tvCardPrize == null) {
        break missingId;
      }

      id = R.id.tv_card_prize1;
      TextView tvCardPrize1 = rootView.findViewById(id);
      if (tvCardPrize1 == null) {
        break missingId;
      }

      id = R.id.tv_day_num;
      TextView tvDayNum = rootView.findViewById(id);
      if (tvDayNum == null) {
        break missingId;
      }

      id = R.id.tv_day_status;
      TextView tvDayStatus = rootView.findViewById(id);
      if (tvDayStatus == null) {
        break missingId;
      }

      id = R.id.tv_everyday_hongbao_gonglue;
      TextView tvEverydayHongbaoGonglue = rootView.findViewById(id);
      if (tvEverydayHongbaoGonglue == null) {
        break missingId;
      }

      id = R.id.tv_go;
      NoDoubleClickTextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_go1;
      NoDoubleClickTextView tvGo1 = rootView.findViewById(id);
      if (tvGo1 == null) {
        break missingId;
      }

      id = R.id.tv_look_video;
      TextView tvLookVideo = rootView.findViewById(id);
      if (tvLookVideo == null) {
        break missingId;
      }

      id = R.id.tv_mingxi;
      TextView tvMingxi = rootView.findViewById(id);
      if (tvMingxi == null) {
        break missingId;
      }

      id = R.id.tv_one_num;
      TextView tvOneNum = rootView.findViewById(id);
      if (tvOneNum == null) {
        break missingId;
      }

      id = R.id.tv_one_prize;
      TextView tvOnePrize = rootView.findViewById(id);
      if (tvOnePrize == null) {
        break missingId;
      }

      id = R.id.tv_task_des;
      TextView tvTaskDes = rootView.findViewById(id);
      if (tvTaskDes == null) {
        break missingId;
      }

      id = R.id.tv_task_des1;
      TextView tvTaskDes1 = rootView.findViewById(id);
      if (tvTaskDes1 == null) {
        break missingId;
      }

      id = R.id.tv_task_finish_prize;
      TextView tvTaskFinishPrize = rootView.findViewById(id);
      if (tvTaskFinishPrize == null) {
        break missingId;
      }

      id = R.id.tv_task_finish_prize_center;
      TextView tvTaskFinishPrizeCenter = rootView.findViewById(id);
      if (tvTaskFinishPrizeCenter == null) {
        break missingId;
      }

      id = R.id.tv_task_num;
      DinTextView tvTaskNum = rootView.findViewById(id);
      if (tvTaskNum == null) {
        break missingId;
      }

      id = R.id.tv_task_prize;
      TextView tvTaskPrize = rootView.findViewById(id);
      if (tvTaskPrize == null) {
        break missingId;
      }

      id = R.id.tv_task_prize1;
      TextView tvTaskPrize1 = rootView.findViewById(id);
      if (tvTaskPrize1 == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_tisheng;
      DinTextView tvTaskTisheng = rootView.findViewById(id);
      if (tvTaskTisheng == null) {
        break missingId;
      }

      id = R.id.tv_task_tisheng_des;
      TextView tvTaskTishengDes = rootView.findViewById(id);
      if (tvTaskTishengDes == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_task_title1;
      TextView tvTaskTitle1 = rootView.findViewById(id);
      if (tvTaskTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_three_status;
      TextView tvThreeStatus = rootView.findViewById(id);
      if (tvThreeStatus == null) {
        break missingId;
      }

      id = R.id.tv_two_prize;
      TextView tvTwoPrize = rootView.findViewById(id);
      if (tvTwoPrize == null) {
        break missingId;
      }

      id = R.id.tv_two_status;
      TextView tvTwoStatus = rootView.findViewById(id);
      if (tvTwoStatus == null) {
        break missingId;
      }

      id = R.id.tv_two_yuan_prize;
      TextView tvTwoYuanPrize = rootView.findViewById(id);
      if (tvTwoYuanPrize == null) {
        break missingId;
      }

      id = R.id.tv_video_num;
      DinTextView tvVideoNum = rootView.findViewById(id);
      if (tvVideoNum == null) {
        break missingId;
      }

      id = R.id.tv_video_status;
      TextView tvVideoStatus = rootView.findViewById(id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      id = R.id.tv_xuanfu_prize;
      DinTextView tvXuanfuPrize = rootView.findViewById(id);
      if (tvXuanfuPrize == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every lookup before it found a
      // non-null view of the expected type.
      id = R.id.tv_zong_prize;
      TextView tvZongPrize = rootView.findViewById(id);
      if (tvZongPrize == null) {
        break missingId;
      }

      // The cast of rootView runs only after every lookup has passed. A root that is not a
      // LinearLayout therefore fails with ClassCastException at this point, even when all child
      // ids are present.
      return new EverydayHongbaoBinding((LinearLayout) rootView, fraBg, imgLingqu, imgLingquAnim,
          imgTaskIcon, imgTaskIcon1, imgTishengStatus, imgTopBg, imgUser, ll3, llAdTask, llCard,
          llCard1, llChaiTop, llHongbaoAndTask, llHuanyihuan, llHuanyihuan1, llLingqu,
          llMoreHongbao, llTask, llTaskGo, llTaskGo1, llUser, llXuanfu, re4, reHongbao1, reHongbao2,
          reHongbao3, reVideo, reVideoClick, rvConfig, rvHengGun, rvHongbao, scroll, swipe, tvAdDes,
          tvCardPrize, tvCardPrize1, tvDayNum, tvDayStatus, tvEverydayHongbaoGonglue, tvGo, tvGo1,
          tvLookVideo, tvMingxi, tvOneNum, tvOnePrize, tvTaskDes, tvTaskDes1, tvTaskFinishPrize,
          tvTaskFinishPrizeCenter, tvTaskNum, tvTaskPrize, tvTaskPrize1, tvTaskStatus, tvTaskTisheng,
          tvTaskTishengDes, tvTaskTitle, tvTaskTitle1, tvThreeStatus, tvTwoPrize, tvTwoStatus,
          tvTwoYuanPrize, tvVideoNum, tvVideoStatus, tvXuanfuPrize, tvZongPrize);
    }
    // Turns the numeric id into its resource name, so the message names the view that failed, for
    // example "com.belnelin.cdy:id/tv_go".
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to the resource name of the first id that was not found.
    // Because NullPointerException is unchecked, callers of bind and inflate are not forced to
    // handle this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
