/*
 * Holds typed references to the nine required views of activity_red_envelope, from the TitleView
 * title bar down to the ad FrameLayout. inflate creates the layout and passes it to bind, which
 * checks each id in declaration order and throws a NullPointerException naming the first one it
 * cannot find. Only a fully bound instance is ever constructed, so every public field is non-null.
 */
package com.belnelin.cdy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.jaltetix.comm_dealer.widget.TitleView;

/**
 * A view binding class for the layout <code>activity_red_envelope.xml</code>.
 */
public final class ActivityRedEnvelopeBinding {

    /**
     * The outermost view given to bind, returned by getRoot.
     */
    private final LinearLayout rootView;

    public final TitleView titleBar;

    public final TextView totalMoneyText;

    public final TextView ruleView;

    public final ImageView tuiaEntry;

    /**
     * Typed as a plain View, so a view of any type may carry the guide_anchor id.
     */
    public final View guideAnchor;

    public final RecyclerView recyclerView;

    public final LinearLayout newTipLayout;

    public final TextView newTipText;

    /**
     * Typed as FrameLayout, so the view with the ad_layout id must be a FrameLayout or bind throws
     * ClassCastException.
     */
    public final FrameLayout adLayout;

    private ActivityRedEnvelopeBinding(LinearLayout rootView, TitleView titleBar, TextView totalMoneyText, TextView ruleView, ImageView tuiaEntry, View guideAnchor, RecyclerView recyclerView, LinearLayout newTipLayout, TextView newTipText, FrameLayout adLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.totalMoneyText = totalMoneyText;
        this.ruleView = ruleView;
        this.tuiaEntry = tuiaEntry;
        this.guideAnchor = guideAnchor;
        this.recyclerView = recyclerView;
        this.newTipLayout = newTipLayout;
        this.newTipText = newTipText;
        this.adLayout = adLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_red_envelope, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRedEnvelopeBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id that was missing.
        int id;
        missingId: {
            id = R.id.title_bar;
            TitleView titleBar = (TitleView) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.total_money_text;
            TextView totalMoneyText = (TextView) rootView.findViewById(id);
            if (totalMoneyText == null) {
                break missingId;
            }

            id = R.id.rule_view;
            TextView ruleView = (TextView) rootView.findViewById(id);
            if (ruleView == null) {
                break missingId;
            }

            id = R.id.tuia_entry;
            ImageView tuiaEntry = (ImageView) rootView.findViewById(id);
            if (tuiaEntry == null) {
                break missingId;
            }

            id = R.id.guide_anchor;
            // The cast to View always succeeds, so only a missing id can fail here.
            View guideAnchor = (View) rootView.findViewById(id);
            if (guideAnchor == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // This is the support-library RecyclerView, unlike the CustomRecyclerView used by the
            // task bindings.
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.new_tip_layout;
            LinearLayout newTipLayout = (LinearLayout) rootView.findViewById(id);
            if (newTipLayout == null) {
                break missingId;
            }

            id = R.id.new_tip_text;
            TextView newTipText = (TextView) rootView.findViewById(id);
            if (newTipText == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            FrameLayout adLayout = (FrameLayout) rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            // The root cast requires the top element of activity_red_envelope to be a
            // LinearLayout.
            return new ActivityRedEnvelopeBinding((LinearLayout) rootView, titleBar, totalMoneyText, ruleView, tuiaEntry, guideAnchor, recyclerView, newTipLayout, newTipText, adLayout);
        }
        // Example: if only new_tip_text is missing, id still holds R.id.new_tip_text and the
        // message ends with its package:id/new_tip_text name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
