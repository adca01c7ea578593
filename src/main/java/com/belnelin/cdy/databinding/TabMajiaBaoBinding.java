/*
 * Binds the 28 child views of the activity_tab_majiabao layout, plus its LinearLayout root, into
 * typed final fields. Both inflate methods end in bind, and bind can also take a view that is
 * already inflated. bind looks up every id in a fixed order and casts each result to the type of
 * its field. The first missing view ends the lookup with a NullPointerException naming the
 * resource, and a view of the wrong class fails with ClassCastException. The library views
 * (SwipeRefreshLayout, SimpleDraweeView, VerticalBannerView) must match these classes in the
 * layout.
 */
package com.belnelin.cdy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.VerticalBannerView;

/**
 * A view binding class for the layout <code>activity_tab_majiabao.xml</code>.
 */
public final class TabMajiaBaoBinding {

    /**
     * Root of the tree; bind casts the passed view to LinearLayout, so any other root type fails
     * with ClassCastException before an instance exists.
     */
    private final LinearLayout rootView;

    /**
     * Must be a descendant of the root: findViewById also matches the root itself, but the root is
     * a LinearLayout and could not pass this cast.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public final ImageView ivBackground;

    public final LinearLayout layoutHeader;

    /**
     * Fresco drawee view; bind casts to SimpleDraweeView, so the layout must declare that class
     * for iv_avatar, not a plain ImageView.
     */
    public final SimpleDraweeView ivAvatar;

    public final TextView tvNickname;

    /**
     * Bound as a TextView, like layoutLife, layoutHistory, layoutVideoMusic, layoutGeography and
     * layoutDiet, so code using these fields gets TextView methods, not ViewGroup ones.
     */
    public final TextView layoutUserCenter;

    public final TextView tvTotal;

    public final LinearLayout topBar;

    public final TextView tvSignTip;

    /**
     * Declared as a plain View, so only generic View calls such as visibility changes are
     * available on it without a further cast.
     */
    public final View ivSignDot;

    public final TextView btnSign;

    public final TextView btnShare;

    public final TextView btnComingSoon;

    public final TextView btnPoints;

    public final TextView btnPointsAlt;

    public final TextView btnRedeem;

    /**
     * llCardFirst, llCardSecond and llCardThird are LinearLayouts, so code can show, hide or lay
     * out each of them as a whole.
     */
    public final LinearLayout llCardFirst;

    public final TextView layoutLife;

    public final TextView layoutHistory;

    public final LinearLayout llCardSecond;

    public final TextView layoutVideoMusic;

    public final TextView layoutGeography;

    public final LinearLayout llCardThird;

    public final TextView layoutDiet;

    /**
     * Banner class from com.taobao.library; if the layout uses any other class for
     * all_look_banner, the cast in bind fails.
     */
    public final VerticalBannerView allLookBanner;

    public final RecyclerView rvBang;

    /**
     * Like rvBang, this RecyclerView is only found here; it shows no items until the caller sets a
     * layout manager and an adapter.
     */
    public final RecyclerView rvMajiabao;

    public final TextView viewEmpty;

    /**
     * Private so that instances come only from bind, after all 28 lookups succeeded; field order
     * here matches the lookup order in bind.
     */
    private TabMajiaBaoBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefresh, ImageView ivBackground, LinearLayout layoutHeader, SimpleDraweeView ivAvatar, TextView tvNickname, TextView layoutUserCenter, TextView tvTotal, LinearLayout topBar, TextView tvSignTip, View ivSignDot, TextView btnSign, TextView btnShare, TextView btnComingSoon, TextView btnPoints, TextView btnPointsAlt, TextView btnRedeem, LinearLayout llCardFirst, TextView layoutLife, TextView layoutHistory, LinearLayout llCardSecond, TextView layoutVideoMusic, TextView layoutGeography, LinearLayout llCardThird, TextView layoutDiet, VerticalBannerView allLookBanner, RecyclerView rvBang, RecyclerView rvMajiabao, TextView viewEmpty) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.ivBackground = ivBackground;
        this.layoutHeader = layoutHeader;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.layoutUserCenter = layoutUserCenter;
        this.tvTotal = tvTotal;
        this.topBar = topBar;
        this.tvSignTip = tvSignTip;
        this.ivSignDot = ivSignDot;
        this.btnSign = btnSign;
        this.btnShare = btnShare;
        this.btnComingSoon = btnComingSoon;
        this.btnPoints = btnPoints;
        this.btnPointsAlt = btnPointsAlt;
        this.btnRedeem = btnRedeem;
        this.llCardFirst = llCardFirst;
        this.layoutLife = layoutLife;
        this.layoutHistory = layoutHistory;
        this.llCardSecond = llCardSecond;
        this.layoutVideoMusic = layoutVideoMusic;
        this.layoutGeography = layoutGeography;
        this.llCardThird = llCardThird;
        this.layoutDiet = layoutDiet;
        this.allLookBanner = allLookBanner;
        this.rvBang = rvBang;
        this.rvMajiabao = rvMajiabao;
        this.viewEmpty = viewEmpty;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabMajiaBaoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no container layout params and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabMajiaBaoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, while a non-null parent still shapes the layout
        // params. Attachment happens below, and a true flag with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_tab_majiabao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabMajiaBaoBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup skips the return below, and id still holds the id that came back
        // null, so the error can name it.
        missingId: {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = (ImageView) rootView.findViewById(id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.layout_header;
            LinearLayout layoutHeader = (LinearLayout) rootView.findViewById(id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            SimpleDraweeView ivAvatar = (SimpleDraweeView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = (TextView) rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.layout_user_center;
            TextView layoutUserCenter = (TextView) rootView.findViewById(id);
            if (layoutUserCenter == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = (TextView) rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.top_bar;
            LinearLayout topBar = (LinearLayout) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_sign_tip;
            TextView tvSignTip = (TextView) rootView.findViewById(id);
            if (tvSignTip == null) {
                break missingId;
            }

            id = R.id.iv_sign_dot;
            // The cast to View always succeeds for a found view, so for this entry only the
            // presence of iv_sign_dot is checked.
            View ivSignDot = (View) rootView.findViewById(id);
            if (ivSignDot == null) {
                break missingId;
            }

            id = R.id.btn_sign;
            TextView btnSign = (TextView) rootView.findViewById(id);
            if (btnSign == null) {
                break missingId;
            }

            id = R.id.btn_share;
            TextView btnShare = (TextView) rootView.findViewById(id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btn_coming_soon;
            TextView btnComingSoon = (TextView) rootView.findViewById(id);
            if (btnComingSoon == null) {
                break missingId;
            }

            id = R.id.btn_points;
            TextView btnPoints = (TextView) rootView.findViewById(id);
            if (btnPoints == null) {
                break missingId;
            }

            id = R.id.btn_points_alt;
            TextView btnPointsAlt = (TextView) rootView.findViewById(id);
            if (btnPointsAlt == null) {
                break missingId;
            }

            id = R.id.btn_redeem;
            TextView btnRedeem = (TextView) rootView.findViewById(id);
            if (btnRedeem == null) {
                break missingId;
            }

            id = R.id.ll_card_first;
            LinearLayout llCardFirst = (LinearLayout) rootView.findViewById(id);
            if (llCardFirst == null) {
                break missingId;
            }

            id = R.id.layout_life;
            TextView layoutLife = (TextView) rootView.findViewById(id);
            if (layoutLife == null) {
                break missingId;
            }

            id = R.id.layout_history;
            TextView layoutHistory = (TextView) rootView.findViewById(id);
            if (layoutHistory == null) {
                break missingId;
            }

            id = R.id.ll_card_second;
            LinearLayout llCardSecond = (LinearLayout) rootView.findViewById(id);
            if (llCardSecond == null) {
                break missingId;
            }

            id = R.id.layout_video_music;
            TextView layoutVideoMusic = (TextView) rootView.findViewById(id);
            if (layoutVideoMusic == null) {
                break missingId;
            }

            id = R.id.layout_geography;
            TextView layoutGeography = (TextView) rootView.findViewById(id);
            if (layoutGeography == null) {
                break missingId;
            }

            id = R.id.ll_card_third;
            LinearLayout llCardThird = (LinearLayout) rootView.findViewById(id);
            if (llCardThird == null) {
                break missingId;
            }

            id = R.id.layout_diet;
            TextView layoutDiet = (TextView) rootView.findViewById(id);
            if (layoutDiet == null) {
                break missingId;
            }

            id = R.id.all_look_banner;
            VerticalBannerView allLookBanner = (VerticalBannerView) rootView.findViewById(id);
            if (allLookBanner == null) {
                break missingId;
            }

            id = R.id.rv_bang;
            RecyclerView rvBang = (RecyclerView) rootView.findViewById(id);
            if (rvBang == null) {
                break missingId;
            }

            id = R.id.rv_majiabao;
            RecyclerView rvMajiabao = (RecyclerView) rootView.findViewById(id);
            if (rvMajiabao == null) {
                break missingId;
            }

            id = R.id.view_empty;
            TextView viewEmpty = (TextView) rootView.findViewById(id);
            if (viewEmpty == null) {
                break missingId;
            }

            // Reached only when all 28 lookups found a view, so every field of the new instance is
            // non-null; only the root cast can still fail.
            return new TabMajiaBaoBinding((LinearLayout) rootView, swipeRefresh, ivBackground, layoutHeader, ivAvatar, tvNickname, layoutUserCenter, tvTotal, topBar, tvSignTip, ivSignDot, btnSign, btnShare, btnComingSoon, btnPoints, btnPointsAlt, btnRedeem, llCardFirst, layoutLife, layoutHistory, llCardSecond, layoutVideoMusic, layoutGeography, llCardThird, layoutDiet, allLookBanner, rvBang, rvMajiabao, viewEmpty);
        }
        // Resolves the missing id to its full resource name for the message; for example, a
        // missing view_empty gives a name ending in id/view_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
