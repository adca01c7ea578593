/*
 * Holds typed references to the nine required child views of the red-envelope-open screen, plus
 * its LinearLayout root. Both inflate overloads end in bind, and so does handing bind a view that
 * is already inflated. bind resolves every child by ID and then either builds the holder or throws
 * if one is absent. All fields are final and are set once by the private constructor.
 */
package com.belnelin.cdy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.widget.TitleView;

/**
 * A view binding class for the layout <code>activity_red_envelope_open.xml</code>.
 */
public final class ActivityRedEnvelopeOpenBinding {

    /**
     * Private and exposed only through getRoot; it is the same view that was passed to bind, cast
     * to LinearLayout.
     */
    private final LinearLayout rootView;

    public final TitleView titleBar;

    public final LinearLayout topBanner;

    public final SimpleDraweeView avatar;

    public final TextView nameText;

    public final TextView moneyText;

    public final TextView countText;

    public final RecyclerView receiverList;

    public final TextView closeButton;

    public final FrameLayout adLayout;

    /**
     * Private, so every instance comes from bind after all nine lookups have returned non-null
     * views.
     */
    private ActivityRedEnvelopeOpenBinding(LinearLayout rootView, TitleView titleBar, LinearLayout topBanner, SimpleDraweeView avatar, TextView nameText, TextView moneyText, TextView countText, RecyclerView receiverList, TextView closeButton, FrameLayout adLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.topBanner = topBanner;
        this.avatar = avatar;
        this.nameText = nameText;
        this.moneyText = moneyText;
        this.countText = countText;
        this.receiverList = receiverList;
        this.closeButton = closeButton;
        this.adLayout = adLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedEnvelopeOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRedEnvelopeOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the parent only supplies layout params here and
        // addView below does the attaching. When attachToParent is true the parent must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_red_envelope_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRedEnvelopeOpenBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before its lookup, so a break leaves id naming exactly the
        // view that was null. Lookups run in a fixed order and only the first missing one is
        // reported. For example, if both avatar and count_text are absent, the message names
        // avatar.
        missingId: {
            id = R.id.title_bar;
            TitleView titleBar = (TitleView) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.top_banner;
            LinearLayout topBanner = (LinearLayout) rootView.findViewById(id);
            if (topBanner == null) {
                break missingId;
            }

            id = R.id.avatar;
            SimpleDraweeView avatar = (SimpleDraweeView) rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = (TextView) rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.money_text;
            TextView moneyText = (TextView) rootView.findViewById(id);
            if (moneyText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = (TextView) rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.receiver_list;
            RecyclerView receiverList = (RecyclerView) rootView.findViewById(id);
            if (receiverList == null) {
                break missingId;
            }

            id = R.id.close_button;
            TextView closeButton = (TextView) rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            FrameLayout adLayout = (FrameLayout) rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout. Any other root type fails
            // here with a ClassCastException, even when every child was found.
            return new ActivityRedEnvelopeOpenBinding((LinearLayout) rootView, titleBar, topBanner, avatar, nameText, moneyText, countText, receiverList, closeButton, adLayout);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
