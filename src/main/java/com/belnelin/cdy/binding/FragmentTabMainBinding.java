/*
 * Holds typed references to the views of the fragment_tab_main layout, so callers can reach each
 * view without looking it up themselves. A caller either inflates the layout through one of the
 * two inflate methods, which then hand the new root to bind, or passes an already inflated root
 * straight to bind. bind finds all 48 child views by id, and then the private constructor stores
 * them in final fields, together with the root. Every lookup must succeed, or no binding is built
 * and an exception names the first id that was not found.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.robinhood.ticker.TickerView;
import com.jaltetix.comm_dealer.widget.MyDragView1;
import com.belnelin.cdy.R;
import com.belnelin.cdy.manager.autopoll.AutoPollRecyclerView;
import com.belnelin.cdy.widget.DinTextView;
import com.belnelin.cdy.widget.NoDoubleClickFrameLayout;
import com.belnelin.cdy.widget.NoDoubleClickImageView;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

/**
 * Instances are immutable once built, and can only be obtained through bind, because the
 * constructor is private. All 49 references (root plus 48 children) are set exactly once, so a
 * binding never points at views from two different inflations.
 */
public final class FragmentTabMainBinding {
  /**
   * The root is kept private and exposed only through getRoot. bind casts whatever view it
   * receives to this type, so the layout's top-level element has to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyDragView1 adView;

  @NonNull
  public final MyDragView1 atNewyear;

  @NonNull
  public final MyDragView1 atNewyearNotime;

  @NonNull
  public final DinTextView dtvAllIncome;

  @NonNull
  public final DinTextView dtvTodayIncome;

  @NonNull
  public final NoDoubleClickFrameLayout flClickMe;

  /**
   * Declared as a LinearLayout even though its name starts with fl, so callers must use
   * LinearLayout methods and layout params with it, not FrameLayout ones.
   */
  @NonNull
  public final LinearLayout flTop;

  @NonNull
  public final FrameLayout flTwo;

  @NonNull
  public final ImageView imgDoing;

  @NonNull
  public final ImageView imgHua;

  @NonNull
  public final ImageView imgJingxuan;

  @NonNull
  public final ImageView imgTopClose;

  @NonNull
  public final NoDoubleClickImageView imgU;

  @NonNull
  public final ImageView ivGif;

  /**
   * Found anywhere under the root by id, like every other field here; nothing in this class
   * requires it to be the root itself or a direct child.
   */
  @NonNull
  public final SwipeRefreshLayout layRefresh;

  @NonNull
  public final LinearLayout llAllIncome;

  @NonNull
  public final LinearLayout llBannerTips;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llDoing;

  @NonNull
  public final LinearLayout llJingxuan;

  @NonNull
  public final LinearLayout llTodayIncome;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final MyDragView1 mdvNewTreasureBox;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout reAdBg;

  @NonNull
  public final RelativeLayout reBang;

  @NonNull
  public final RelativeLayout reDafuwen;

  @NonNull
  public final RelativeLayout reInvite;

  @NonNull
  public final CustomRecyclerView rvAllLook;

  /**
   * rvCash1 and rvCash2 are typed as AutoPollRecyclerView, while most other lists use
   * CustomRecyclerView; each field's declared type must match the element type in the layout, or
   * the lookup in bind fails on the cast.
   */
  @NonNull
  public final AutoPollRecyclerView rvCash1;

  @NonNull
  public final AutoPollRecyclerView rvCash2;

  @NonNull
  public final CustomRecyclerView rvDafuwen;

  @NonNull
  public final CustomRecyclerView rvIng;

  @NonNull
  public final CustomRecyclerView rvInvite;

  /**
   * rvTask is the only list field typed as a plain RecyclerView, so only the standard RecyclerView
   * API is available through it.
   */
  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final CustomRecyclerView rvToday;

  @NonNull
  public final CustomRecyclerView rvTorrow;

  @NonNull
  public final TextView tvAdTime;

  /**
   * Typed as TickerView, not TextView, despite its tv prefix; text has to be set through the
   * TickerView API.
   */
  @NonNull
  public final TickerView tvAnimNum;

  @NonNull
  public final TextView tvDafuwenPrize;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvNewYearTime;

  @NonNull
  public final TextView tvTagDes;

  @NonNull
  public final TextView tvTodaybang;

  @NonNull
  public final TextView tvTopGun;

  @NonNull
  public final TextView tvTopStatus;

  @NonNull
  public final TextView tvTorrowbang;

  /**
   * Held as a plain View, the one field with no narrower type, so only methods of View are
   * reachable without a cast.
   */
  @NonNull
  public final View viewBang;

  /**
   * Only stores its arguments and does no checking of its own; bind has already ensured that none
   * of them is null before calling it. The parameter order must match the call in bind exactly,
   * because many parameters share a type and would be swapped silently if reordered.
   */
  private FragmentTabMainBinding(@NonNull RelativeLayout rootView, @NonNull MyDragView1 adView,
      @NonNull MyDragView1 atNewyear, @NonNull MyDragView1 atNewyearNotime,
      @NonNull DinTextView dtvAllIncome, @NonNull DinTextView dtvTodayIncome,
      @NonNull NoDoubleClickFrameLayout flClickMe, @NonNull LinearLayout flTop,
      @NonNull FrameLayout flTwo, @NonNull ImageView imgDoing, @NonNull ImageView imgHua,
      @NonNull ImageView imgJingxuan, @NonNull ImageView imgTopClose,
      @NonNull NoDoubleClickImageView imgU, @NonNull ImageView ivGif,
      @NonNull SwipeRefreshLayout layRefresh, @NonNull LinearLayout llAllIncome,
      @NonNull LinearLayout llBannerTips, @NonNull LinearLayout llCard,
      @NonNull LinearLayout llDoing, @NonNull LinearLayout llJingxuan,
      @NonNull LinearLayout llTodayIncome, @NonNull LinearLayout llTop,
      @NonNull MyDragView1 mdvNewTreasureBox, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout reAdBg, @NonNull RelativeLayout reBang,
      @NonNull RelativeLayout reDafuwen, @NonNull RelativeLayout reInvite,
      @NonNull CustomRecyclerView rvAllLook, @NonNull AutoPollRecyclerView rvCash1,
      @NonNull AutoPollRecyclerView rvCash2, @NonNull CustomRecyclerView rvDafuwen,
      @NonNull CustomRecyclerView rvIng, @NonNull CustomRecyclerView rvInvite,
      @NonNull RecyclerView rvTask, @NonNull CustomRecyclerView rvToday,
      @NonNull CustomRecyclerView rvTorrow, @NonNull TextView tvAdTime,
      @NonNull TickerView tvAnimNum, @NonNull TextView tvDafuwenPrize,
      @NonNull TextView tvInviteNum, @NonNull TextView tvNewYearTime, @NonNull TextView tvTagDes,
      @NonNull TextView tvTodaybang, @NonNull TextView tvTopGun, @NonNull TextView tvTopStatus,
      @NonNull TextView tvTorrowbang, @NonNull View viewBang) {
    this.rootView = rootView;
    this.adView = adView;
    this.atNewyear = atNewyear;
    this.atNewyearNotime = atNewyearNotime;
    this.dtvAllIncome = dtvAllIncome;
    this.dtvTodayIncome = dtvTodayIncome;
    this.flClickMe = flClickMe;
    this.flTop = flTop;
    this.flTwo = flTwo;
    this.imgDoing = imgDoing;
    this.imgHua = imgHua;
    this.imgJingxuan = imgJingxuan;
    this.imgTopClose = imgTopClose;
    this.imgU = imgU;
    this.ivGif = ivGif;
    this.layRefresh = layRefresh;
    this.llAllIncome = llAllIncome;
    this.llBannerTips = llBannerTips;
    this.llCard = llCard;
    this.llDoing = llDoing;
    this.llJingxuan = llJingxuan;
    this.llTodayIncome = llTodayIncome;
    this.llTop = llTop;
    this.mdvNewTreasureBox = mdvNewTreasureBox;
    this.nestedScrollView = nestedScrollView;
    this.reAdBg = reAdBg;
    this.reBang = reBang;
    this.reDafuwen = reDafuwen;
    this.reInvite = reInvite;
    this.rvAllLook = rvAllLook;
    this.rvCash1 = rvCash1;
    this.rvCash2 = rvCash2;
    this.rvDafuwen = rvDafuwen;
    this.rvIng = rvIng;
    this.rvInvite = rvInvite;
    this.rvTask = rvTask;
    this.rvToday = rvToday;
    this.rvTorrow = rvTorrow;
    this.tvAdTime = tvAdTime;
    this.tvAnimNum = tvAnimNum;
    this.tvDafuwenPrize = tvDafuwenPrize;
    this.tvInviteNum = tvInviteNum;
    this.tvNewYearTime = tvNewYearTime;
    this.tvTagDes = tvTagDes;
    this.tvTodaybang = tvTodaybang;
    this.tvTopGun = tvTopGun;
    this.tvTopStatus = tvTopStatus;
    this.tvTorrowbang = tvTorrowbang;
    this.viewBang = viewBang;
  }

  /**
   * Returns the RelativeLayout passed to bind, which is the view a fragment would hand back as its
   * content view.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. The resulting root has no parent's
   * layout params to draw on, so the layout's root attributes fall back to whatever LayoutInflater
   * applies when no parent is given.
   */
  @NonNull
  public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because the view is then added to it directly.
   */
  @NonNull
  public static FragmentTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the inflated root
    // itself rather than parent. The parent, if given, is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_tab_main, parent, false);
    // Attaching happens here instead of inside inflate, so that root stays the layout's own top
    // view and bind receives the RelativeLayout it casts to, whatever the parent type is.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after any attaching, so a failing bind leaves the view already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view that claims to be the layout root; it works equally on a freshly inflated
   * root and on one inflated elsewhere. findViewById also matches the root itself and all its
   * descendants, so an id appearing twice resolves to the first match in the hierarchy.
   */
  @NonNull
  public static FragmentTabMainBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing ends the lookup
    // and its id is reported in the exception below.
    int id;
    // The labeled block gives a single exit for every missing view. A break skips the return and
    // falls through to the throw, with id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.ad_view;
      // The generic findViewById infers the variable's type, so a view that is found but has a
      // different class throws ClassCastException here instead of returning null.
      MyDragView1 adView = rootView.findViewById(id);
      if (adView == null) {
        // Exits at the first miss, so later ids are never looked up. For example, if ll_card were
        // absent, lookups one to seventeen succeed, the eighteenth breaks, and only ll_card is
        // reported, even if further views are missing too.
        break missingId;
      }

      id = R.id.at_newyear;
      MyDragView1 atNewyear = rootView.findViewById(id);
      if (atNewyear == null) {
        break missingId;
      }

      id = R.id.at_newyear_notime;
      MyDragView1 atNewyearNotime = rootView.findViewById(id);
      if (atNewyearNotime == null) {
        break missingId;
      }

      id = R.id.dtv_all_income;
      DinTextView dtvAllIncome = rootView.findViewById(id);
      if (dtvAllIncome == null) {
        break missingId;
      }

      id = R.id.dtv_today_income;
      DinTextView dtvTodayIncome = rootView.findViewById(id);
      if (dtvTodayIncome == null) {
        break missingId;
      }

      id = R.id.fl_click_me;
      NoDoubleClickFrameLayout flClickMe = rootView.findViewById(id);
      if (flClickMe == null) {
        break missingId;
      }

      id = R.id.fl_top;
      LinearLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.fl_two;
      FrameLayout flTwo = rootView.findViewById(id);
      if (flTwo == null) {
        break missingId;
      }

      id = R.id.img_doing;
      ImageView imgDoing = rootView.findViewById(id);
      if (imgDoing == null) {
        break missingId;
      }

      id = R.id.img_hua;
      ImageView imgHua = rootView.findViewById(id);
      if (imgHua == null) {
        break missingId;
      }

      id = R.id.img_jingxuan;
      ImageView imgJingxuan = rootView.findViewById(id);
      if (imgJingxuan == null) {
        break missingId;
      }

      id = R.id.img_top_close;
      ImageView imgTopClose = rootView.findViewById(id);
      if (imgTopClose == null) {
        break missingId;
      }

      id = R.id.img_u;
      NoDoubleClickImageView imgU = rootView.findViewById(id);
      if (imgU == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      SwipeRefreshLayout layRefresh = rootView.findViewById(id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.ll_all_income;
      LinearLayout llAllIncome = rootView.findViewById(id);
      if (llAllIncome == null) {
        break missingId;
      }

      id = R.id.ll_banner_tips;
      LinearLayout llBannerTips = rootView.findViewById(id);
      if (llBannerTips == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_doing;
      LinearLayout llDoing = rootView.findViewById(id);
      if (llDoing == null) {
        break missingId;
      }

      id = R.id.ll_jingxuan;
      LinearLayout llJingxuan = rootView.findViewById(id);
      if (llJingxuan == null) {
        break missingId;
      }

      id = R.id.ll_today_income;
      LinearLayout llTodayIncome = rootView.findViewById(id);
      if (llTodayIncome == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mdv_new_treasure_box;
      MyDragView1 mdvNewTreasureBox = rootView.findViewById(id);
      if (mdvNewTreasureBox == null) {
        break missingId;
      }

      id = R.id.nested_scrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.re_ad_bg;
      RelativeLayout reAdBg = rootView.findViewById(id);
      if (reAdBg == null) {
        break missingId;
      }

      id = R.id.re_bang;
      RelativeLayout reBang = rootView.findViewById(id);
      if (reBang == null) {
        break missingId;
      }

      id = R.id.re_dafuwen;
      RelativeLayout reDafuwen = rootView.findViewById(id);
      if (reDafuwen == null) {
        break missingId;
      }

      id = R.id.re_invite;
      RelativeLayout reInvite = rootView.findViewById(id);
      if (reInvite == null) {
        break missingId;
      }

      id = R.id.rv_all_look;
      CustomRecyclerView rvAllLook = rootView.findViewById(id);
      if (rvAllLook == null) {
        break missingId;
      }

      id = R.id.rv_cash1;
      AutoPollRecyclerView rvCash1 = rootView.findViewById(id);
      if (rvCash1 == null) {
        break missingId;
      }

      id = R.id.rv_cash2;
      AutoPollRecyclerView rvCash2 = rootView.findViewById(id);
      if (rvCash2 == null) {
        break missingId;
      }

      id = R.id.rv_dafuwen;
      CustomRecyclerView rvDafuwen = rootView.findViewById(id);
      if (rvDafuwen == null) {
        break missingId;
      }

      id = R.id.rv_ing;
      CustomRecyclerView rvIng = rootView.findViewById(id);
      if (rvIng == null) {
        break missingId;
      }

      id = R.id.rv_invite;
      CustomRecyclerView rvInvite = rootView.findViewById(id);
      if (rvInvite == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = rootView.findViewById(id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.rv_today;
      CustomRecyclerView rvToday = rootView.findViewById(id);
      if (rvToday == null) {
        break missingId;
      }

      id = R.id.rv_torrow;
      CustomRecyclerView rvTorrow = rootView.findViewById(id);
      if (rvTorrow == null) {
        break missingId;
      }

      id = R.id.tv_ad_time;
      TextView tvAdTime = rootView.findViewById(id);
      if (tvAdTime == null) {
        break missingId;
      }

      id = R.id.tv_anim_num;
      TickerView tvAnimNum = rootView.findViewById(id);
      if (tvAnimNum == null) {
        break missingId;
      }

      id = R.id.tv_dafuwen_prize;
      TextView tvDafuwenPrize = rootView.findViewById(id);
      if (tvDafuwenPrize == null) {
        break missingId;
      }

      id = R.id.tv_invite_num;
      TextView tvInviteNum = rootView.findViewById(id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tv_new_year_time;
      TextView tvNewYearTime = rootView.findViewById(id);
      if (tvNewYearTime == null) {
        break missingId;
      }

      id = R.id.tv_tag_des;
      TextView tvTagDes = rootView.findViewById(id);
      if (tvTagDes == null) {
        break missingId;
      }

      id = R.id.tv_todaybang;
      TextView tvTodaybang = rootView.findViewById(id);
      if (tvTodaybang == null) {
        break missingId;
      }

      id = R.id.tv_top_gun;
      TextView tvTopGun = rootView.findViewById(id);
      if (tvTopGun == null) {
        break missingId;
      }

      id = R.id.tv_top_status;
      TextView tvTopStatus = rootView.findViewById(id);
      if (tvTopStatus == null) {
        break missingId;
      }

      id = R.id.tv_torrowbang;
      TextView tvTorrowbang = rootView.findViewById(id);
      if (tvTorrowbang == null) {
        break missingId;
      }

      // The last of the 48 lookups; reaching the return below means that every field is non-null,
      // which is what the @NonNull annotations on the fields rely on.
      id = R.id.view_bang;
      View viewBang = rootView.findViewById(id);
      if (viewBang == null) {
        break missingId;
      }

      // The cast is unchecked until run time; a root that is not a RelativeLayout throws
      // ClassCastException here, after all 48 lookups have already succeeded.
      return new FragmentTabMainBinding((RelativeLayout) rootView, adView, atNewyear,
          atNewyearNotime, dtvAllIncome, dtvTodayIncome, flClickMe, flTop, flTwo, imgDoing, imgHua,
          imgJingxuan, imgTopClose, imgU, ivGif, layRefresh, llAllIncome, llBannerTips, llCard,
          llDoing, llJingxuan, llTodayIncome, llTop, mdvNewTreasureBox, nestedScrollView, reAdBg,
          reBang, reDafuwen, reInvite, rvAllLook, rvCash1, rvCash2, rvDafuwen, rvIng, rvInvite,
          rvTask, rvToday, rvTorrow, tvAdTime, tvAnimNum, tvDafuwenPrize, tvInviteNum, tvNewYearTime,
          tvTagDes, tvTodaybang, tvTopGun, tvTopStatus, tvTorrowbang, viewBang);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, which makes the message readable. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, rather than a null binding being returned, so callers
    // never receive a partly bound object. For the ll_card case above, the message would end with
    // a name such as package:id/ll_card.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
