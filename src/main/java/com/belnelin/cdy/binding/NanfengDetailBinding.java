/*
 * Holds typed references to the views of the activity_nanfeng_detail layout, so callers can reach
 * each one without repeated lookups. The inflate overloads build the view tree from that layout
 * and pass its root to bind. bind finds every required child by ID, stops at the first one that is
 * absent and throws, and otherwise hands them all to the private constructor. Because bind is the
 * only path to an instance, every public field is non-null once an object exists. getRoot returns
 * the RelativeLayout the lookups started from, and the object keeps no state beyond these final
 * references.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.manager.autopoll.AutoPollRecyclerView;
import com.belnelin.cdy.widget.ScrollNestScrollView;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

public final class NanfengDetailBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot; it is the view every
   * lookup in bind searched, so each public field is it or one of its descendants.
   */
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor. The declared type must match
   * the widget class the layout uses for that ID, otherwise the assignment in bind fails with a
   * ClassCastException at runtime.
   */
  @NonNull
  public final AnimatedPieView animatedPieView;

  @NonNull
  public final SimpleDraweeView img1;

  @NonNull
  public final SimpleDraweeView img2;

  @NonNull
  public final SimpleDraweeView img3;

  @NonNull
  public final SimpleDraweeView img4;

  @NonNull
  public final SimpleDraweeView imgBg;

  @NonNull
  public final SimpleDraweeView imgUpdate;

  @NonNull
  public final SwipeRefreshLayout layRefresh;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout llFlex1;

  @NonNull
  public final LinearLayout llFlex2;

  @NonNull
  public final LinearLayout llFlex3;

  @NonNull
  public final LinearLayout llFlex4;

  @NonNull
  public final LinearLayout llTopRv;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * rvData1 and rvData2 are typed as CustomRecyclerView, while rvData3 and rvData4 are
   * AutoPollRecyclerView; changing either widget in the layout means changing these types and the
   * matching lookups in bind.
   */
  @NonNull
  public final CustomRecyclerView rvData1;

  @NonNull
  public final CustomRecyclerView rvData2;

  @NonNull
  public final AutoPollRecyclerView rvData3;

  @NonNull
  public final AutoPollRecyclerView rvData4;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvAllTioazhan;

  @NonNull
  public final TextView tvChongbang;

  @NonNull
  public final TextView tvChuanguan;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final TextView tvWan1;

  @NonNull
  public final TextView tvWan2;

  @NonNull
  public final TextView tvWan3;

  @NonNull
  public final TextView tvWan4;

  @NonNull
  public final TextView tvWenzi;

  @NonNull
  public final ScrollNestScrollView vScroll;

  @NonNull
  public final TitleView vTitle;

  /**
   * Private, so bind is the only way to get an instance; it stores the arguments as received and
   * does no checking of its own, relying on bind having already rejected any null.
   */
  private NanfengDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimatedPieView animatedPieView, @NonNull SimpleDraweeView img1,
      @NonNull SimpleDraweeView img2, @NonNull SimpleDraweeView img3,
      @NonNull SimpleDraweeView img4, @NonNull SimpleDraweeView imgBg,
      @NonNull SimpleDraweeView imgUpdate, @NonNull SwipeRefreshLayout layRefresh,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull LinearLayout llFlex1, @NonNull LinearLayout llFlex2,
      @NonNull LinearLayout llFlex3, @NonNull LinearLayout llFlex4, @NonNull LinearLayout llTopRv,
      @NonNull LinearLayout llUpdate, @NonNull CustomRecyclerView rvData1,
      @NonNull CustomRecyclerView rvData2, @NonNull AutoPollRecyclerView rvData3,
      @NonNull AutoPollRecyclerView rvData4, @NonNull TextView tvAllTime,
      @NonNull TextView tvAllTioazhan, @NonNull TextView tvChongbang, @NonNull TextView tvChuanguan,
      @NonNull TextView tvCount, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvName3, @NonNull TextView tvName4, @NonNull TextView tvWan1,
      @NonNull TextView tvWan2, @NonNull TextView tvWan3, @NonNull TextView tvWan4,
      @NonNull TextView tvWenzi, @NonNull ScrollNestScrollView vScroll,
      @NonNull TitleView vTitle) {
    this.rootView = rootView;
    this.animatedPieView = animatedPieView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.imgBg = imgBg;
    this.imgUpdate = imgUpdate;
    this.layRefresh = layRefresh;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.llFlex1 = llFlex1;
    this.llFlex2 = llFlex2;
    this.llFlex3 = llFlex3;
    this.llFlex4 = llFlex4;
    this.llTopRv = llTopRv;
    this.llUpdate = llUpdate;
    this.rvData1 = rvData1;
    this.rvData2 = rvData2;
    this.rvData3 = rvData3;
    this.rvData4 = rvData4;
    this.tvAllTime = tvAllTime;
    this.tvAllTioazhan = tvAllTioazhan;
    this.tvChongbang = tvChongbang;
    this.tvChuanguan = tvChuanguan;
    this.tvCount = tvCount;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvWan1 = tvWan1;
    this.tvWan2 = tvWan2;
    this.tvWan3 = tvWan3;
    this.tvWan4 = tvWan4;
    this.tvWenzi = tvWenzi;
    this.vScroll = vScroll;
    this.vTitle = vTitle;
  }

  /**
   * Returns the exact view bind started from, as a RelativeLayout; this is what a caller places on
   * screen, since the binding object is not itself a View.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build the root's layout params from, and
   * the result stays detached.
   */
  @NonNull
  public static NanfengDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because that branch
   * dereferences it.
   */
  @NonNull
  public static NanfengDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params suited to it; attaching
    // is deferred here so that the addView below is the one place the root joins the parent.
    View root = inflater.inflate(R.layout.activity_nanfeng_detail, parent, false);
    // Attaching happens before bind, so if a required view is missing the exception is thrown
    // after the root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout lacking any required ID fails at inflation time
    // rather than on first use of a field.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every required ID, but the root itself must be a
   * RelativeLayout, or the cast in the return throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public static NanfengDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // The labelled block lets each failed lookup leave with break while id still holds the failing
    // ID; normal completion of the block cannot happen because it ends in a return. The label
    // shares its name with the String below, which Java allows since labels have their own
    // namespace.
    missingId: {
      // Lookup order fixes which ID is reported: if img2 and tv_count were both absent, img2 is
      // checked first, so the message names img2 and tv_count is never looked up.
      id = R.id.animatedPieView;
      AnimatedPieView animatedPieView = rootView.findViewById(id);
      if (animatedPieView == null) {
        break missingId;
      }

      id = R.id.img1;
      SimpleDraweeView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      SimpleDraweeView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      SimpleDraweeView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      SimpleDraweeView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img_bg;
      SimpleDraweeView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_update;
      SimpleDraweeView imgUpdate = rootView.findViewById(id);
      if (imgUpdate == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      SwipeRefreshLayout layRefresh = rootView.findViewById(id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_flex1;
      LinearLayout llFlex1 = rootView.findViewById(id);
      if (llFlex1 == null) {
        break missingId;
      }

      id = R.id.ll_flex2;
      LinearLayout llFlex2 = rootView.findViewById(id);
      if (llFlex2 == null) {
        break missingId;
      }

      id = R.id.ll_flex3;
      LinearLayout llFlex3 = rootView.findViewById(id);
      if (llFlex3 == null) {
        break missingId;
      }

      id = R.id.ll_flex4;
      LinearLayout llFlex4 = rootView.findViewById(id);
      if (llFlex4 == null) {
        break missingId;
      }

      id = R.id.ll_top_rv;
      LinearLayout llTopRv = rootView.findViewById(id);
      if (llTopRv == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = rootView.findViewById(id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.rv_data1;
      CustomRecyclerView rvData1 = rootView.findViewById(id);
      if (rvData1 == null) {
        break missingId;
      }

      id = R.id.rv_data2;
      CustomRecyclerView rvData2 = rootView.findViewById(id);
      if (rvData2 == null) {
        break missingId;
      }

      id = R.id.rv_data3;
      AutoPollRecyclerView rvData3 = rootView.findViewById(id);
      if (rvData3 == null) {
        break missingId;
      }

      id = R.id.rv_data4;
      AutoPollRecyclerView rvData4 = rootView.findViewById(id);
      if (rvData4 == null) {
        break missingId;
      }

      id = R.id.tv_all_time;
      TextView tvAllTime = rootView.findViewById(id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tv_all_tioazhan;
      TextView tvAllTioazhan = rootView.findViewById(id);
      if (tvAllTioazhan == null) {
        break missingId;
      }

      id = R.id.tv_chongbang;
      TextView tvChongbang = rootView.findViewById(id);
      if (tvChongbang == null) {
        break missingId;
      }

      id = R.id.tv_chuanguan;
      TextView tvChuanguan = rootView.findViewById(id);
      if (tvChuanguan == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = rootView.findViewById(id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_name4;
      TextView tvName4 = rootView.findViewById(id);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tv_wan1;
      TextView tvWan1 = rootView.findViewById(id);
      if (tvWan1 == null) {
        break missingId;
      }

      id = R.id.tv_wan2;
      TextView tvWan2 = rootView.findViewById(id);
      if (tvWan2 == null) {
        break missingId;
      }

      id = R.id.tv_wan3;
      TextView tvWan3 = rootView.findViewById(id);
      if (tvWan3 == null) {
        break missingId;
      }

      id = R.id.tv_wan4;
      TextView tvWan4 = rootView.findViewById(id);
      if (tvWan4 == null) {
        break missingId;
      }

      id = R.id.tv_wenzi;
      TextView tvWenzi = rootView.findViewById(id);
      if (tvWenzi == null) {
        break missingId;
      }

      id = R.id.v_scroll;
      ScrollNestScrollView vScroll = rootView.findViewById(id);
      if (vScroll == null) {
        break missingId;
      }

      id = R.id.v_title;
      TitleView vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all constructor arguments are non-null
      // here.
      return new NanfengDetailBinding((RelativeLayout) rootView, animatedPieView, img1, img2, img3,
          img4, imgBg, imgUpdate, layRefresh, ll1, ll2, ll3, ll4, llFlex1, llFlex2, llFlex3,
          llFlex4, llTopRv, llUpdate, rvData1, rvData2, rvData3, rvData4, tvAllTime, tvAllTioazhan,
          tvChongbang, tvChuanguan, tvCount, tvName1, tvName2, tvName3, tvName4, tvWan1, tvWan2,
          tvWan3, tvWan4, tvWenzi, vScroll, vTitle);
    }
    // Converts the numeric ID into its full resource name (package, type and entry) for the
    // message; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without v_title, for example, produces a message ending in id/v_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
