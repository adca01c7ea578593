/*
 * Binds the derivative screen: a LinearLayout root, ten required views and a nested
 * DerivativeGuideBinding for the included guide section. The inflate overloads inflate the layout
 * and hand the root to bind. bind resolves the ten views by ID in order, then finds the
 * include_guide view and binds its children through DerivativeGuideBinding.bind. A failure at any
 * step, whether a view in this layout or one inside the guide, ends in a NullPointerException.
 */
package com.belnelin.cdy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A view binding class for the layout <code>activity_derivative.xml</code>.
 */
public final class DerivativeLayoutBinding {

    private final LinearLayout rootView;

    public final ImageView ivClose;

    public final SimpleDraweeView ivLogo;

    public final TextView tvTitle;

    public final TextView tvCashAmount;

    public final TextView tvSubTitle;

    public final LinearLayout layoutChannel;

    public final TextView tvChannel;

    public final LinearLayout layoutTask;

    public final TextView tvWithdraw;

    public final TextView btnWithdraw;

    /**
     * A holder for the guide section rather than a single view. Its root is the view found under
     * include_guide, and its own fields give access to the guide's children.
     */
    public final DerivativeGuideBinding includeGuide;

    /**
     * Private, so instances exist only after all ten lookups and the nested bind succeeded.
     */
    private DerivativeLayoutBinding(LinearLayout rootView, ImageView ivClose, SimpleDraweeView ivLogo, TextView tvTitle, TextView tvCashAmount, TextView tvSubTitle, LinearLayout layoutChannel, TextView tvChannel, LinearLayout layoutTask, TextView tvWithdraw, TextView btnWithdraw, DerivativeGuideBinding includeGuide) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.tvTitle = tvTitle;
        this.tvCashAmount = tvCashAmount;
        this.tvSubTitle = tvSubTitle;
        this.layoutChannel = layoutChannel;
        this.tvChannel = tvChannel;
        this.layoutTask = layoutTask;
        this.tvWithdraw = tvWithdraw;
        this.btnWithdraw = btnWithdraw;
        this.includeGuide = includeGuide;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DerivativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DerivativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater. addView handles it when attachToParent is
        // true, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_derivative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DerivativeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves id naming the first view found missing.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            // The element at iv_logo must be a SimpleDraweeView or a subclass, or the cast throws.
            SimpleDraweeView ivLogo = (SimpleDraweeView) rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_cash_amount;
            TextView tvCashAmount = (TextView) rootView.findViewById(id);
            if (tvCashAmount == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = (TextView) rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.layout_channel;
            LinearLayout layoutChannel = (LinearLayout) rootView.findViewById(id);
            if (layoutChannel == null) {
                break missingId;
            }

            id = R.id.tv_channel;
            TextView tvChannel = (TextView) rootView.findViewById(id);
            if (tvChannel == null) {
                break missingId;
            }

            id = R.id.layout_task;
            LinearLayout layoutTask = (LinearLayout) rootView.findViewById(id);
            if (layoutTask == null) {
                break missingId;
            }

            id = R.id.tv_withdraw;
            TextView tvWithdraw = (TextView) rootView.findViewById(id);
            if (tvWithdraw == null) {
                break missingId;
            }

            id = R.id.btn_withdraw;
            TextView btnWithdraw = (TextView) rootView.findViewById(id);
            if (btnWithdraw == null) {
                break missingId;
            }

            id = R.id.include_guide;
            // Fetched as a plain View with no cast, because DerivativeGuideBinding.bind checks its
            // type when it casts the view to LinearLayout.
            View includeGuideView = rootView.findViewById(id);
            if (includeGuideView == null) {
                break missingId;
            }
            // Runs only after include_guide was found. If a child inside the guide is missing, the
            // nested bind throws its own NullPointerException naming that child's ID. That
            // exception propagates out of this method instead of going through the break below.
            DerivativeGuideBinding includeGuide = DerivativeGuideBinding.bind(includeGuideView);

            // The root must be a LinearLayout, or this cast throws.
            return new DerivativeLayoutBinding((LinearLayout) rootView, ivClose, ivLogo, tvTitle, tvCashAmount, tvSubTitle, layoutChannel, tvChannel, layoutTask, tvWithdraw, btnWithdraw, includeGuide);
        }
        // Reached only by a break in this method. Failures inside the nested guide bind throw from
        // within that call instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
