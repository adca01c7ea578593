/*
 * Wraps the views of the activity_cpl_game layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Both inflate overloads end in bind, and
 * callers can also hand an already inflated tree to bind directly. bind resolves all 45 child ids
 * in a fixed order and builds the object only once every one is found. The first absent id stops
 * the lookups and is reported by name in a NullPointerException. After construction no field
 * changes, and getRoot returns the RelativeLayout at the top of the tree.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.DinTextView;
import com.belnelin.cdy.widget.LockableNestedScrollView;
import com.belnelin.cdy.widget.NoDoubleClickImageView;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;
import com.belnelin.cdy.widget.NoDoubleClickTextView;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

/**
 * View binding for {@code R.layout.activity_cpl_game}.
 */
public final class ActivityCplGameBinding {
    /**
     * Top of the inflated tree, kept private and exposed only through getRoot; bind requires it to
     * be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below holds the child found under the id spelled the same way in snake
     * case, here R.id.banner_tui. Each is assigned once by the constructor and is non-null,
     * because bind rejects a tree that lacks any of them.
     */
    @NonNull
    public final VerticalBannerView bannerTui;

    @NonNull
    public final SimpleDraweeView img1;

    @NonNull
    public final SimpleDraweeView img2;

    @NonNull
    public final SimpleDraweeView img3;

    @NonNull
    public final SimpleDraweeView imgBg;

    @NonNull
    public final ImageView imgBottom;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final ImageView imgTopBg1;

    @NonNull
    public final ImageView imgTopBg2;

    @NonNull
    public final ImageView imgWangzhe;

    /**
     * ll1 to ll6 come from R.id.ll1 to R.id.ll6 as plain LinearLayouts, while llMore below is the
     * NoDoubleClickLinearLayout from R.id.ll_more.
     */
    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final LinearLayout ll4;

    @NonNull
    public final LinearLayout ll5;

    @NonNull
    public final LinearLayout ll6;

    @NonNull
    public final NoDoubleClickLinearLayout llMore;

    @NonNull
    public final RelativeLayout reBottom;

    @NonNull
    public final RelativeLayout reNew3;

    /**
     * rvToday and rvTorrow are both CustomRecyclerView instances, bound from R.id.rv_today and
     * R.id.rv_torrow respectively.
     */
    @NonNull
    public final CustomRecyclerView rvToday;

    @NonNull
    public final CustomRecyclerView rvTorrow;

    @NonNull
    public final LockableNestedScrollView scroll;

    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TextView tvMoreDes;

    /**
     * tvNum1 to tvNum6 are plain TextViews, while the six tvPrize fields further down are
     * DinTextView instances, so their lookups cast to different classes.
     */
    @NonNull
    public final TextView tvNum1;

    @NonNull
    public final TextView tvNum2;

    @NonNull
    public final TextView tvNum3;

    @NonNull
    public final TextView tvNum4;

    @NonNull
    public final TextView tvNum5;

    @NonNull
    public final TextView tvNum6;

    @NonNull
    public final DinTextView tvPrize1;

    @NonNull
    public final DinTextView tvPrize2;

    @NonNull
    public final DinTextView tvPrize3;

    @NonNull
    public final DinTextView tvPrize4;

    @NonNull
    public final DinTextView tvPrize5;

    @NonNull
    public final DinTextView tvPrize6;

    @NonNull
    public final TextView tvQi;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final NoDoubleClickTextView tvShang;

    @NonNull
    public final NoDoubleClickTextView tvThis;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTopBang;

    @NonNull
    public final TitleView vTitle;

    /**
     * Typed only as View, so bind accepts any view class under R.id.view_more, unlike the other
     * fields whose lookup casts to a specific class.
     */
    @NonNull
    public final View viewMore;

    @NonNull
    public final NoDoubleClickImageView viewRule;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor just stores the references.
     */
    private ActivityCplGameBinding(@NonNull RelativeLayout rootView,
            @NonNull VerticalBannerView bannerTui, @NonNull SimpleDraweeView img1,
            @NonNull SimpleDraweeView img2, @NonNull SimpleDraweeView img3,
            @NonNull SimpleDraweeView imgBg, @NonNull ImageView imgBottom, @NonNull ImageView imgMore,
            @NonNull ImageView imgTopBg1, @NonNull ImageView imgTopBg2, @NonNull ImageView imgWangzhe,
            @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
            @NonNull LinearLayout ll4, @NonNull LinearLayout ll5, @NonNull LinearLayout ll6,
            @NonNull NoDoubleClickLinearLayout llMore, @NonNull RelativeLayout reBottom,
            @NonNull RelativeLayout reNew3, @NonNull CustomRecyclerView rvToday,
            @NonNull CustomRecyclerView rvTorrow, @NonNull LockableNestedScrollView scroll,
            @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvMoreDes, @NonNull TextView tvNum1,
            @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4,
            @NonNull TextView tvNum5, @NonNull TextView tvNum6, @NonNull DinTextView tvPrize1,
            @NonNull DinTextView tvPrize2, @NonNull DinTextView tvPrize3, @NonNull DinTextView tvPrize4,
            @NonNull DinTextView tvPrize5, @NonNull DinTextView tvPrize6, @NonNull TextView tvQi,
            @NonNull TextView tvRule, @NonNull NoDoubleClickTextView tvShang,
            @NonNull NoDoubleClickTextView tvThis, @NonNull TextView tvTime,
            @NonNull TextView tvTopBang, @NonNull TitleView vTitle, @NonNull View viewMore,
            @NonNull NoDoubleClickImageView viewRule) {
        this.rootView = rootView;
        this.bannerTui = bannerTui;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.imgBg = imgBg;
        this.imgBottom = imgBottom;
        this.imgMore = imgMore;
        this.imgTopBg1 = imgTopBg1;
        this.imgTopBg2 = imgTopBg2;
        this.imgWangzhe = imgWangzhe;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.ll4 = ll4;
        this.ll5 = ll5;
        this.ll6 = ll6;
        this.llMore = llMore;
        this.reBottom = reBottom;
        this.reNew3 = reNew3;
        this.rvToday = rvToday;
        this.rvTorrow = rvTorrow;
        this.scroll = scroll;
        this.swipe = swipe;
        this.tvMoreDes = tvMoreDes;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvNum4 = tvNum4;
        this.tvNum5 = tvNum5;
        this.tvNum6 = tvNum6;
        this.tvPrize1 = tvPrize1;
        this.tvPrize2 = tvPrize2;
        this.tvPrize3 = tvPrize3;
        this.tvPrize4 = tvPrize4;
        this.tvPrize5 = tvPrize5;
        this.tvPrize6 = tvPrize6;
        this.tvQi = tvQi;
        this.tvRule = tvRule;
        this.tvShang = tvShang;
        this.tvThis = tvThis;
        this.tvTime = tvTime;
        this.tvTopBang = tvTopBang;
        this.vTitle = vTitle;
        this.viewMore = viewMore;
        this.viewRule = viewRule;
    }

    /**
     * Returns the view that was passed to bind, the same RelativeLayout that every field was
     * looked up under.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the layout_ attributes on the root
     * element of activity_cpl_game are not turned into layout params.
     */
    @NonNull
    public static ActivityCplGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because it is then used
     * to add the view.
     */
    @NonNull
    public static ActivityCplGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the inflated root rather than
        // parent. parent still supplies layout params for that root, and any attaching is done
        // separately below so that bind receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_cpl_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child surfaces here as the NullPointerException from bind, and by then the
        // view may already have been added to parent.
        return bind(root);
    }

    /**
     * Works for any tree shaped like activity_cpl_game, whether it comes from inflate or
     * elsewhere. findViewById searches rootView and its descendants, so each id may sit at any
     * depth inside it.
     */
    @NonNull
    public static ActivityCplGameBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // The only normal exit from this block is the return at its end, so reaching the code
        // after it always means a lookup returned null. id is set before each lookup, so at any
        // break it names the view being searched.
        missingId: {
            id = R.id.banner_tui;
            // findViewById is generic, so a view that exists under this id but is not a
            // VerticalBannerView fails here with ClassCastException instead of the missing-view
            // error.
            VerticalBannerView bannerTui = rootView.findViewById(id);
            if (bannerTui == null) {
                break missingId;
            }

            // The lookup order only decides which id is reported: if both img2 and tv_qi were
            // absent, the message names img2 because it is checked first.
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

            id = R.id.img_bg;
            SimpleDraweeView imgBg = rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_bottom;
            ImageView imgBottom = rootView.findViewById(id);
            if (imgBottom == null) {
                break missingId;
            }

            id = R.id.img_more;
            ImageView imgMore = rootView.findViewById(id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.img_top_bg1;
            ImageView imgTopBg1 = rootView.findViewById(id);
            if (imgTopBg1 == null) {
                break missingId;
            }

            id = R.id.img_top_bg2;
            ImageView imgTopBg2 = rootView.findViewById(id);
            if (imgTopBg2 == null) {
                break missingId;
            }

            id = R.id.img_wangzhe;
            ImageView imgWangzhe = rootView.findViewById(id);
            if (imgWangzhe == null) {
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

            id = R.id.ll5;
            LinearLayout ll5 = rootView.findViewById(id);
            if (ll5 == null) {
                break missingId;
            }

            id = R.id.ll6;
            LinearLayout ll6 = rootView.findViewById(id);
            if (ll6 == null) {
                break missingId;
            }

            id = R.id.ll_more;
            NoDoubleClickLinearLayout llMore = rootView.findViewById(id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.re_bottom;
            RelativeLayout reBottom = rootView.findViewById(id);
            if (reBottom == null) {
                break missingId;
            }

            id = R.id.re_new3;
            RelativeLayout reNew3 = rootView.findViewById(id);
            if (reNew3 == null) {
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

            id = R.id.scroll;
            // Like every lookup here, this one also succeeds when the view under R.id.scroll is a
            // subclass of LockableNestedScrollView, since only the cast has to hold.
            LockableNestedScrollView scroll = rootView.findViewById(id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.swipe;
            SwipeRefreshLayout swipe = rootView.findViewById(id);
            if (swipe == null) {
                break missingId;
            }

            id = R.id.tv_more_des;
            TextView tvMoreDes = rootView.findViewById(id);
            if (tvMoreDes == null) {
                break missingId;
            }

            id = R.id.tv_num1;
            TextView tvNum1 = rootView.findViewById(id);
            if (tvNum1 == null) {
                break missingId;
            }

            id = R.id.tv_num2;
            TextView tvNum2 = rootView.findViewById(id);
            if (tvNum2 == null) {
                break missingId;
            }

            id = R.id.tv_num3;
            TextView tvNum3 = rootView.findViewById(id);
            if (tvNum3 == null) {
                break missingId;
            }

            id = R.id.tv_num4;
            TextView tvNum4 = rootView.findViewById(id);
            if (tvNum4 == null) {
                break missingId;
            }

            id = R.id.tv_num5;
            TextView tvNum5 = rootView.findViewById(id);
            if (tvNum5 == null) {
                break missingId;
            }

            id = R.id.tv_num6;
            TextView tvNum6 = rootView.findViewById(id);
            if (tvNum6 == null) {
                break missingId;
            }

            id = R.id.tv_prize1;
            DinTextView tvPrize1 = rootView.findViewById(id);
            if (tvPrize1 == null) {
                break missingId;
            }

            id = R.id.tv_prize2;
            DinTextView tvPrize2 = rootView.findViewById(id);
            if (tvPrize2 == null) {
                break missingId;
            }

            id = R.id.tv_prize3;
            DinTextView tvPrize3 = rootView.findViewById(id);
            if (tvPrize3 == null) {
                break missingId;
            }

            id = R.id.tv_prize4;
            DinTextView tvPrize4 = rootView.findViewById(id);
            if (tvPrize4 == null) {
                break missingId;
            }

            id = R.id.tv_prize5;
            DinTextView tvPrize5 = rootView.findViewById(id);
            if (tvPrize5 == null) {
                break missingId;
            }

            id = R.id.tv_prize6;
            DinTextView tvPrize6 = rootView.findViewById(id);
            if (tvPrize6 == null) {
                break missingId;
            }

            id = R.id.tv_qi;
            TextView tvQi = rootView.findViewById(id);
            if (tvQi == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = rootView.findViewById(id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tv_shang;
            NoDoubleClickTextView tvShang = rootView.findViewById(id);
            if (tvShang == null) {
                break missingId;
            }

            id = R.id.tv_this;
            NoDoubleClickTextView tvThis = rootView.findViewById(id);
            if (tvThis == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_top_bang;
            TextView tvTopBang = rootView.findViewById(id);
            if (tvTopBang == null) {
                break missingId;
            }

            id = R.id.v_title;
            TitleView vTitle = rootView.findViewById(id);
            if (vTitle == null) {
                break missingId;
            }

            id = R.id.view_more;
            // Because this is typed as View, only the absence of R.id.view_more can fail this
            // step, never its class.
            View viewMore = rootView.findViewById(id);
            if (viewMore == null) {
                break missingId;
            }

            id = R.id.view_rule;
            NoDoubleClickImageView viewRule = rootView.findViewById(id);
            if (viewRule == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout. Any other root class
            // throws ClassCastException, and only after all 45 children were found.
            return new ActivityCplGameBinding((RelativeLayout) rootView, bannerTui, img1, img2, img3,
                    imgBg, imgBottom, imgMore, imgTopBg1, imgTopBg2, imgWangzhe, ll1, ll2, ll3, ll4,
                    ll5, ll6, llMore, reBottom, reNew3, rvToday, rvTorrow, scroll, swipe, tvMoreDes,
                    tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvPrize1, tvPrize2, tvPrize3, tvPrize4,
                    tvPrize5, tvPrize6, tvQi, tvRule, tvShang, tvThis, tvTime, tvTopBang, vTitle, viewMore,
                    viewRule);
        }
        // Reached only through a break. If img_more were absent, id would still hold
        // R.id.img_more, and getResourceName would turn it into a name of the form
        // package:id/img_more for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means no instance with a null field can ever be created, so callers may use
        // every field without a null check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
