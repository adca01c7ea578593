/*
 * Builds a typed holder for the views of the layout activity_new_year_landing_page. Either inflate
 * overload creates the view tree and hands its root to bind. bind looks up thirty-five child views
 * by id and passes them, with the root, to the private constructor. The object keeps only final
 * references and no other state, so callers read child views through the public fields and the
 * root through getRoot. bind stops at the first id it cannot find and throws a
 * NullPointerException naming it, so it never returns a partly filled instance.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.DinTextView;
import com.belnelin.cdy.widget.NoDoubleClickButton;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;

/**
 * A view binding class for the layout <code>activity_new_year_landing_page.xml</code>.
 */

public final class NewYearLandingPageBinding {

    /**
     * The layout's top-level view, cast to RelativeLayout in bind. It is private and reached only
     * through getRoot, while every child view is exposed as a public final field.
     */
    private final RelativeLayout rootView;

    /**
     * Like every field below, this is set once in the constructor and never reassigned. Each holds
     * the view bind found under the matching id, so it is non-null in any instance bind returns.
     */
    public final VerticalBannerView bannerUser1;

    public final VerticalBannerView bannerUser2;

    public final NoDoubleClickButton btnTo;

    public final ImageView ivCenter;

    public final ImageView ivOne;

    public final ImageView ivThree;

    public final ImageView ivTop;

    public final ImageView ivTwo;

    public final LinearLayout llGet;

    public final LinearLayout llNews1;

    public final LinearLayout llNews2;

    public final LinearLayout llNext;

    public final LinearLayout llOver;

    public final LinearLayout llRecommend;

    public final NoDoubleClickLinearLayout llRule;

    public final LinearLayout llRuleBottom;

    public final NoDoubleClickLinearLayout llWithdrawHistory;

    public final NestedScrollView nsv;

    public final RecyclerView rvHistory;

    public final SwipeRefreshLayout srl;

    public final TextView tvComment;

    public final TextView tvCountdownHour;

    public final TextView tvCountdownMinute;

    public final TextView tvCountdownSecond;

    public final TextView tvDate;

    public final DinTextView tvMoney;

    public final TextView tvNoData;

    public final TextView tvOne;

    public final TextView tvRule;

    public final TextView tvThree;

    public final TextView tvTip;

    public final TextView tvTwo;

    public final TextView tvType;

    public final TitleView vTitle;

    public final VerticalBannerView vbvRecommend;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor only copies the references and does no checks of its own.
     */
    private NewYearLandingPageBinding(RelativeLayout rootView, VerticalBannerView bannerUser1,
            VerticalBannerView bannerUser2, NoDoubleClickButton btnTo, ImageView ivCenter,
            ImageView ivOne, ImageView ivThree, ImageView ivTop, ImageView ivTwo,
            LinearLayout llGet, LinearLayout llNews1, LinearLayout llNews2, LinearLayout llNext,
            LinearLayout llOver, LinearLayout llRecommend, NoDoubleClickLinearLayout llRule,
            LinearLayout llRuleBottom, NoDoubleClickLinearLayout llWithdrawHistory,
            NestedScrollView nsv, RecyclerView rvHistory, SwipeRefreshLayout srl, TextView tvComment,
            TextView tvCountdownHour, TextView tvCountdownMinute, TextView tvCountdownSecond,
            TextView tvDate, DinTextView tvMoney, TextView tvNoData, TextView tvOne, TextView tvRule,
            TextView tvThree, TextView tvTip, TextView tvTwo, TextView tvType, TitleView vTitle,
            VerticalBannerView vbvRecommend) {
        this.rootView = rootView;
        this.bannerUser1 = bannerUser1;
        this.bannerUser2 = bannerUser2;
        this.btnTo = btnTo;
        this.ivCenter = ivCenter;
        this.ivOne = ivOne;
        this.ivThree = ivThree;
        this.ivTop = ivTop;
        this.ivTwo = ivTwo;
        this.llGet = llGet;
        this.llNews1 = llNews1;
        this.llNews2 = llNews2;
        this.llNext = llNext;
        this.llOver = llOver;
        this.llRecommend = llRecommend;
        this.llRule = llRule;
        this.llRuleBottom = llRuleBottom;
        this.llWithdrawHistory = llWithdrawHistory;
        this.nsv = nsv;
        this.rvHistory = rvHistory;
        this.srl = srl;
        this.tvComment = tvComment;
        this.tvCountdownHour = tvCountdownHour;
        this.tvCountdownMinute = tvCountdownMinute;
        this.tvCountdownSecond = tvCountdownSecond;
        this.tvDate = tvDate;
        this.tvMoney = tvMoney;
        this.tvNoData = tvNoData;
        this.tvOne = tvOne;
        this.tvRule = tvRule;
        this.tvThree = tvThree;
        this.tvTip = tvTip;
        this.tvTwo = tvTwo;
        this.tvType = tvType;
        this.vTitle = vTitle;
        this.vbvRecommend = vbvRecommend;
    }

    /**
     * Returns the very view that was passed to bind. Repeated calls return the same object and
     * re-create nothing.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. The inflated root
     * therefore gets no layout params from a parent, and the caller must add it to a hierarchy
     * itself.
     */
    @NonNull
    public static NewYearLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null because it is used directly to add the new root.
     */
    @NonNull
    public static NewYearLandingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // the view bind needs. A given parent still supplies the layout params the root is created
        // with.
        View root = inflater.inflate(R.layout.activity_new_year_landing_page, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps the returned view the layout root. This runs
            // before bind, so the views are already inside the parent when the binding exists.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required ids, not only one just inflated. Each
     * child is found with findViewById, which searches the root and its descendants, and is cast
     * to its field's type. A view with a matching id but a different class therefore fails with
     * ClassCastException, not with the missing-id error.
     */
    @NonNull
    public static NewYearLandingPageBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup returned null, and the code after the block can name it.
        int id;
        // The labeled block serves as an early exit: each null check breaks out of it, skipping
        // the remaining lookups and the return. Control reaches the code after the block only when
        // a view is missing. Lookups run in the listed order, so if both ll_news1 and tv_tip are
        // absent, only ll_news1 is reported.
        missingId: {
            id = R.id.banner_user1;
            VerticalBannerView bannerUser1 = (VerticalBannerView) rootView.findViewById(id);
            if (bannerUser1 == null) {
                break missingId;
            }

            id = R.id.banner_user2;
            VerticalBannerView bannerUser2 = (VerticalBannerView) rootView.findViewById(id);
            if (bannerUser2 == null) {
                break missingId;
            }

            id = R.id.btn_to;
            NoDoubleClickButton btnTo = (NoDoubleClickButton) rootView.findViewById(id);
            if (btnTo == null) {
                break missingId;
            }

            id = R.id.iv_center;
            ImageView ivCenter = (ImageView) rootView.findViewById(id);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.iv_one;
            ImageView ivOne = (ImageView) rootView.findViewById(id);
            if (ivOne == null) {
                break missingId;
            }

            id = R.id.iv_three;
            ImageView ivThree = (ImageView) rootView.findViewById(id);
            if (ivThree == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = (ImageView) rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.iv_two;
            ImageView ivTwo = (ImageView) rootView.findViewById(id);
            if (ivTwo == null) {
                break missingId;
            }

            id = R.id.ll_get;
            LinearLayout llGet = (LinearLayout) rootView.findViewById(id);
            if (llGet == null) {
                break missingId;
            }

            id = R.id.ll_news1;
            LinearLayout llNews1 = (LinearLayout) rootView.findViewById(id);
            if (llNews1 == null) {
                break missingId;
            }

            id = R.id.ll_news2;
            LinearLayout llNews2 = (LinearLayout) rootView.findViewById(id);
            if (llNews2 == null) {
                break missingId;
            }

            id = R.id.ll_next;
            LinearLayout llNext = (LinearLayout) rootView.findViewById(id);
            if (llNext == null) {
                break missingId;
            }

            id = R.id.ll_over;
            LinearLayout llOver = (LinearLayout) rootView.findViewById(id);
            if (llOver == null) {
                break missingId;
            }

            id = R.id.ll_recommend;
            LinearLayout llRecommend = (LinearLayout) rootView.findViewById(id);
            if (llRecommend == null) {
                break missingId;
            }

            id = R.id.ll_rule;
            // ll_rule must be a NoDoubleClickLinearLayout or a subclass, not a plain LinearLayout.
            // This cast enforces that at bind time.
            NoDoubleClickLinearLayout llRule = (NoDoubleClickLinearLayout) rootView.findViewById(id);
            if (llRule == null) {
                break missingId;
            }

            id = R.id.ll_rule_bottom;
            LinearLayout llRuleBottom = (LinearLayout) rootView.findViewById(id);
            if (llRuleBottom == null) {
                break missingId;
            }

            id = R.id.ll_withdraw_history;
            // The same rule applies here: ll_withdraw_history must be a NoDoubleClickLinearLayout
            // or a subclass.
            NoDoubleClickLinearLayout llWithdrawHistory = (NoDoubleClickLinearLayout) rootView.findViewById(id);
            if (llWithdrawHistory == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = (NestedScrollView) rootView.findViewById(id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = (RecyclerView) rootView.findViewById(id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.srl;
            SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView.findViewById(id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = (TextView) rootView.findViewById(id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_countdown_hour;
            TextView tvCountdownHour = (TextView) rootView.findViewById(id);
            if (tvCountdownHour == null) {
                break missingId;
            }

            id = R.id.tv_countdown_minute;
            TextView tvCountdownMinute = (TextView) rootView.findViewById(id);
            if (tvCountdownMinute == null) {
                break missingId;
            }

            id = R.id.tv_countdown_second;
            TextView tvCountdownSecond = (TextView) rootView.findViewById(id);
            if (tvCountdownSecond == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = (TextView) rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_money;
            // tv_money is cast to DinTextView, so the layout must declare that class or a subclass
            // for this id.
            DinTextView tvMoney = (DinTextView) rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = (TextView) rootView.findViewById(id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tv_one;
            TextView tvOne = (TextView) rootView.findViewById(id);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = (TextView) rootView.findViewById(id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tv_three;
            TextView tvThree = (TextView) rootView.findViewById(id);
            if (tvThree == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_two;
            TextView tvTwo = (TextView) rootView.findViewById(id);
            if (tvTwo == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = (TextView) rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.v_title;
            TitleView vTitle = (TitleView) rootView.findViewById(id);
            if (vTitle == null) {
                break missingId;
            }

            id = R.id.vbv_recommend;
            VerticalBannerView vbvRecommend = (VerticalBannerView) rootView.findViewById(id);
            if (vbvRecommend == null) {
                break missingId;
            }

            // Reached only when all thirty-five lookups succeeded. The root itself is cast rather
            // than looked up, so a root of another type throws ClassCastException here, after
            // every child was found.
            return new NewYearLandingPageBinding((RelativeLayout) rootView, bannerUser1, bannerUser2,
                    btnTo, ivCenter, ivOne, ivThree, ivTop, ivTwo, llGet, llNews1, llNews2, llNext,
                    llOver, llRecommend, llRule, llRuleBottom, llWithdrawHistory, nsv, rvHistory,
                    srl, tvComment, tvCountdownHour, tvCountdownMinute, tvCountdownSecond, tvDate,
                    tvMoney, tvNoData, tvOne, tvRule, tvThree, tvTip, tvTwo, tvType, vTitle,
                    vbvRecommend);
        }
        // Turns the failing id into its resource name, in the form package:type/entry. For
        // example, a missing ll_news2 gives a message ending in id/ll_news2. This local shares the
        // label's name but is a separate variable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means callers of bind and inflate never receive
        // a binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
