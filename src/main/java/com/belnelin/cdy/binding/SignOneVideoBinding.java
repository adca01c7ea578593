/*
 * Holds typed references to the views of dialog_sign_one_video, built by bind only after every
 * required view is found. inflate creates the layout and delegates to bind. bind looks up each id
 * in order, binds the nested bottom_layout through SignOneVideoBottomBinding, and throws on the
 * first id it cannot find. The root view must be a LinearLayout.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

/**
 * A view binding class for the layout <code>dialog_sign_one_video.xml</code>.
 */
public final class SignOneVideoBinding {

    /**
     * The view that bind was called with, returned by getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout rootLayout;

    public final LinearLayout redPacketLayout;

    public final TextView amountText;

    public final LinearLayout cashLayout;

    public final TextView cashAmountText;

    public final TextView todayLabel;

    public final TextView countText;

    /**
     * Nested binding for the included bottom layout, which gives access to its confirmButton.
     */
    public final SignOneVideoBottomBinding bottomLayout;

    private SignOneVideoBinding(LinearLayout rootView, LinearLayout rootLayout, LinearLayout redPacketLayout, TextView amountText, LinearLayout cashLayout, TextView cashAmountText, TextView todayLabel, TextView countText, SignOneVideoBottomBinding bottomLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.redPacketLayout = redPacketLayout;
        this.amountText = amountText;
        this.cashLayout = cashLayout;
        this.cashAmountText = cashAmountText;
        this.todayLabel = todayLabel;
        this.countText = countText;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignOneVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignOneVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent set to false so the parent only supplies layout params.
        // Attaching happens below, and that needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_sign_one_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignOneVideoBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the first missing
        // view.
        int id;
        // Each failed lookup breaks out of this block, which skips the return and reaches the
        // throw below.
        missingId: {
            id = R.id.root_layout;
            LinearLayout rootLayout = (LinearLayout) rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.red_packet_layout;
            LinearLayout redPacketLayout = (LinearLayout) rootView.findViewById(id);
            if (redPacketLayout == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = (TextView) rootView.findViewById(id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.cash_layout;
            LinearLayout cashLayout = (LinearLayout) rootView.findViewById(id);
            if (cashLayout == null) {
                break missingId;
            }

            id = R.id.cash_amount_text;
            TextView cashAmountText = (TextView) rootView.findViewById(id);
            if (cashAmountText == null) {
                break missingId;
            }

            id = R.id.today_label;
            TextView todayLabel = (TextView) rootView.findViewById(id);
            if (todayLabel == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = (TextView) rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            View bottomLayoutView = rootView.findViewById(id);
            if (bottomLayoutView == null) {
                break missingId;
            }
            // bottomLayoutView must itself be a LinearLayout that contains confirm_button, or the
            // nested bind throws.
            SignOneVideoBottomBinding bottomLayout = SignOneVideoBottomBinding.bind(bottomLayoutView);

            // Casting rootView to LinearLayout throws ClassCastException if the layout root is any
            // other type.
            return new SignOneVideoBinding((LinearLayout) rootView, rootLayout, redPacketLayout, amountText, cashLayout, cashAmountText, todayLabel, countText, bottomLayout);
        }
        // Turns the id into its full resource name, for example package:id/amount_text when
        // amount_text was the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
