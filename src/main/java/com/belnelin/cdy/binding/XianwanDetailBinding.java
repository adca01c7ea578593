/*
 * Gives code typed, final references to the views of the xianwan_detail_activity layout. The
 * inflate overloads build the tree and pass its root to bind. bind looks up each required id in a
 * fixed order and throws an exception naming the first missing one. No nested bindings are
 * involved, so every field holds a view found directly under the root. Ids such as img_bg and
 * lay_refresh also appear in DetailCplBinding, but each lookup only searches the tree it is given,
 * so the two layouts do not clash.
 */
package com.belnelin.cdy.binding;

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
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.DinTextView;
import com.belnelin.cdy.widget.MyProgressView;
import com.belnelin.cdy.widget.ScrollNestScrollView;

public final class XianwanDetailBinding {
  /**
   * The layout's root, held privately and returned by getRootView. bind casts it to
   * RelativeLayout, so changing the root element's type breaks binding with a ClassCastException.
   */
  private final RelativeLayout rootView;

  public final FrameLayout flContain;

  public final SimpleDraweeView imgAd;

  public final ImageView imgBg;

  public final SwipeRefreshLayout layRefresh;

  public final LinearLayout llBottom;

  public final LinearLayout llGameTips;

  public final LinearLayout llGonglue;

  public final LinearLayout llGonglueBan;

  public final LinearLayout llShuaxin;

  public final LinearLayout llTab;

  public final LinearLayout llTop;

  public final MyProgressView progressView;

  public final RelativeLayout reOne;

  public final RelativeLayout reThree;

  public final RelativeLayout reTwo;

  /**
   * DinTextView is cast to its own class rather than TextView, so the XML must declare that exact
   * widget (or a subclass) for tv_ad_prize.
   */
  public final DinTextView tvAdPrize;

  public final TextView tvAdTitle;

  public final TextView tvAndroid;

  public final TextView tvDay1;

  public final TextView tvDay2;

  public final TextView tvGameDes;

  public final TextView tvGameMsg;

  public final TextView tvMore;

  public final TextView tvRegisterMsg;

  public final TextView tvSize;

  public final TextView tvTaskChongzhi;

  public final TextView tvTaskFuli;

  public final TextView tvTaskReward;

  public final TextView tvUserId;

  public final TextView tvVipNum;

  public final ScrollNestScrollView vScroll;

  public final TitleView vTitle;

  /**
   * viewOne, viewTwo and viewThree are kept as plain View with no cast, so the XML can use any
   * widget type for these ids.
   */
  public final View viewOne;

  public final View viewThree;

  public final View viewTwo;

  /**
   * The constructor only stores its arguments. Parameters follow the lookup order, in which
   * reThree comes before reTwo and viewThree before viewTwo. Passing arguments in one-two-three
   * order instead would still compile, because the types match, but it would swap the views.
   */
  private XianwanDetailBinding(RelativeLayout rootView, FrameLayout flContain,
      SimpleDraweeView imgAd, ImageView imgBg, SwipeRefreshLayout layRefresh, LinearLayout llBottom,
      LinearLayout llGameTips, LinearLayout llGonglue, LinearLayout llGonglueBan,
      LinearLayout llShuaxin, LinearLayout llTab, LinearLayout llTop, MyProgressView progressView,
      RelativeLayout reOne, RelativeLayout reThree, RelativeLayout reTwo, DinTextView tvAdPrize,
      TextView tvAdTitle, TextView tvAndroid, TextView tvDay1, TextView tvDay2, TextView tvGameDes,
      TextView tvGameMsg, TextView tvMore, TextView tvRegisterMsg, TextView tvSize,
      TextView tvTaskChongzhi, TextView tvTaskFuli, TextView tvTaskReward, TextView tvUserId,
      TextView tvVipNum, ScrollNestScrollView vScroll, TitleView vTitle, View viewOne,
      View viewThree, View viewTwo) {
    this.rootView = rootView;
    this.flContain = flContain;
    this.imgAd = imgAd;
    this.imgBg = imgBg;
    this.layRefresh = layRefresh;
    this.llBottom = llBottom;
    this.llGameTips = llGameTips;
    this.llGonglue = llGonglue;
    this.llGonglueBan = llGonglueBan;
    this.llShuaxin = llShuaxin;
    this.llTab = llTab;
    this.llTop = llTop;
    this.progressView = progressView;
    this.reOne = reOne;
    this.reThree = reThree;
    this.reTwo = reTwo;
    this.tvAdPrize = tvAdPrize;
    this.tvAdTitle = tvAdTitle;
    this.tvAndroid = tvAndroid;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvGameDes = tvGameDes;
    this.tvGameMsg = tvGameMsg;
    this.tvMore = tvMore;
    this.tvRegisterMsg = tvRegisterMsg;
    this.tvSize = tvSize;
    this.tvTaskChongzhi = tvTaskChongzhi;
    this.tvTaskFuli = tvTaskFuli;
    this.tvTaskReward = tvTaskReward;
    this.tvUserId = tvUserId;
    this.tvVipNum = tvVipNum;
    this.vScroll = vScroll;
    this.vTitle = vTitle;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  /**
   * Returns the top-level view: the one to hand to setContentView or to add to a container.
   */
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * The parent is null, so the root element's layout_* attributes are ignored when the tree is
   * built.
   */
  public static XianwanDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  public static XianwanDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed to the inflater so that it returns the layout root, not the parent. When
    // attachToParent is set, the root is then added by hand. If true were passed, bind would
    // search from the parent and cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.xianwan_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can be called directly on any tree already inflated from a matching layout. It requires
   * every id below to be present and the root to be a RelativeLayout.
   */
  public static XianwanDetailBinding bind(View rootView) {
    int id;
    // A break from this labelled block skips the return and falls through to the error path. id
    // still holds the value from the lookup that failed.
    missingId: {
      // id is set before each lookup so the error path can name the failing id. For example, if
      // ll_tab is missing, the lookups up to ll_shuaxin succeed, id becomes ll_tab, that lookup
      // returns null, and the message names ll_tab.
      id = R.id.fl_contain;
      // findViewById searches rootView and its descendants. If an id appears more than once under
      // the root, only one match is bound. A wrong widget type in the XML fails at this cast with
      // a ClassCastException, not with the missing-id message.
      FrameLayout flContain = (FrameLayout) rootView.findViewById(id);
      if (flContain == null) {
        break missingId;
      }

      id = R.id.img_ad;
      SimpleDraweeView imgAd = (SimpleDraweeView) rootView.findViewById(id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = (ImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      SwipeRefreshLayout layRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_game_tips;
      LinearLayout llGameTips = (LinearLayout) rootView.findViewById(id);
      if (llGameTips == null) {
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

      id = R.id.ll_shuaxin;
      LinearLayout llShuaxin = (LinearLayout) rootView.findViewById(id);
      if (llShuaxin == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = (LinearLayout) rootView.findViewById(id);
      if (llTab == null) {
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

      id = R.id.re_one;
      RelativeLayout reOne = (RelativeLayout) rootView.findViewById(id);
      if (reOne == null) {
        break missingId;
      }

      id = R.id.re_three;
      RelativeLayout reThree = (RelativeLayout) rootView.findViewById(id);
      if (reThree == null) {
        break missingId;
      }

      id = R.id.re_two;
      RelativeLayout reTwo = (RelativeLayout) rootView.findViewById(id);
      if (reTwo == null) {
        break missingId;
      }

      id = R.id.tv_ad_prize;
      DinTextView tvAdPrize = (DinTextView) rootView.findViewById(id);
      if (tvAdPrize == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = (TextView) rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_android;
      TextView tvAndroid = (TextView) rootView.findViewById(id);
      if (tvAndroid == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView tvDay1 = (TextView) rootView.findViewById(id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView tvDay2 = (TextView) rootView.findViewById(id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_game_des;
      TextView tvGameDes = (TextView) rootView.findViewById(id);
      if (tvGameDes == null) {
        break missingId;
      }

      id = R.id.tv_game_msg;
      TextView tvGameMsg = (TextView) rootView.findViewById(id);
      if (tvGameMsg == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_register_msg;
      TextView tvRegisterMsg = (TextView) rootView.findViewById(id);
      if (tvRegisterMsg == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_task_chongzhi;
      TextView tvTaskChongzhi = (TextView) rootView.findViewById(id);
      if (tvTaskChongzhi == null) {
        break missingId;
      }

      id = R.id.tv_task_fuli;
      TextView tvTaskFuli = (TextView) rootView.findViewById(id);
      if (tvTaskFuli == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      TextView tvTaskReward = (TextView) rootView.findViewById(id);
      if (tvTaskReward == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_vip_num;
      TextView tvVipNum = (TextView) rootView.findViewById(id);
      if (tvVipNum == null) {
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

      id = R.id.view_one;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_three;
      View viewThree = rootView.findViewById(id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      // This is reached only when every lookup returned non-null, so no field of the result is
      // null. The order of the arguments must match the constructor's parameters exactly.
      return new XianwanDetailBinding((RelativeLayout) rootView, flContain, imgAd, imgBg, layRefresh, llBottom, llGameTips, llGonglue, llGonglueBan, llShuaxin, llTab, llTop, progressView, reOne, reThree, reTwo, tvAdPrize, tvAdTitle, tvAndroid, tvDay1, tvDay2, tvGameDes, tvGameMsg, tvMore, tvRegisterMsg, tvSize, tvTaskChongzhi, tvTaskFuli, tvTaskReward, tvUserId, tvVipNum, vScroll, vTitle, viewOne, viewThree, viewTwo);
    }
    // getResourceName expands the numeric id into package:id/entry form, so the message shows
    // which entry in the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. A caller that wants to recover from a
    // layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
