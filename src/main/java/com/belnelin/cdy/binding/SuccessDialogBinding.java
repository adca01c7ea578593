/*
 * Wraps the dialog_new_year_success layout. inflate builds the view tree and hands its root to
 * bind, which looks up ten child views by id and stores them, with the RelativeLayout root, in
 * public final fields. Callers reach the child views directly through those fields and the root
 * through getRoot. bind either returns a fully populated binding or throws, so a constructed
 * binding never holds a null view.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

/**
 * Inflates, binds and provides access to the views
 * in the {@code dialog_new_year_success} layout file.
 */
public final class SuccessDialogBinding {
    /**
     * Root view for this layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final ImageView topSuccessImage;

    @NonNull
    public final ImageView topSuccessAnimImage;

    @NonNull
    public final LinearLayout centerLayout;

    @NonNull
    public final RelativeLayout centerRelativeLayout;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final TextView moneyAnimText;

    @NonNull
    public final NoDoubleClickTextView videoText;

    @NonNull
    public final NoDoubleClickTextView balanceText;

    /**
     * Private, so instances come only from bind, which has already checked that each view argument
     * is non-null.
     */
    private SuccessDialogBinding(@NonNull RelativeLayout view, @NonNull ImageView imgBg,
            @NonNull ImageView imgBottom, @NonNull ImageView imgTopSuccess,
            @NonNull ImageView imgTopSuccessAnim, @NonNull LinearLayout llCenter,
            @NonNull RelativeLayout reCenter, @NonNull TextView tvMoney,
            @NonNull TextView tvMoneyAnim, @NonNull NoDoubleClickTextView tvVideo,
            @NonNull NoDoubleClickTextView tvYue) {
        rootView = view;
        backgroundImage = imgBg;
        bottomImage = imgBottom;
        topSuccessImage = imgTopSuccess;
        topSuccessAnimImage = imgTopSuccessAnim;
        centerLayout = llCenter;
        centerRelativeLayout = reCenter;
        moneyText = tvMoney;
        moneyAnimText = tvMoneyAnim;
        videoText = tvVideo;
        balanceText = tvYue;
    }

    /**
     * Root view for this layout.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the required views in this layout using the supplied
     * {@link LayoutInflater}.
     *
     */
    @NonNull
    public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from any container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the required views in this layout using the supplied
     * {@link LayoutInflater} and parent.
     *
     */
    @NonNull
    public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when the caller asked to attach, so the parent
        // only supplies layout params and the attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_new_year_success, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the required views in this layout from the supplied root view.
     *
     */
    @NonNull
    public static SuccessDialogBinding bind(@NonNull View root) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        missingId: {
            // Views are checked in a fixed order and the first missing one ends the search, so
            // only that id is reported even if later views are also absent.
            id = R.id.img_bg;
            ImageView imgBg = (ImageView) root.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_bottom;
            ImageView imgBottom = (ImageView) root.findViewById(id);
            if (imgBottom == null) {
                break missingId;
            }

            id = R.id.img_top_success;
            ImageView imgTopSuccess = (ImageView) root.findViewById(id);
            if (imgTopSuccess == null) {
                break missingId;
            }

            id = R.id.img_top_success_anim;
            ImageView imgTopSuccessAnim = (ImageView) root.findViewById(id);
            if (imgTopSuccessAnim == null) {
                break missingId;
            }

            id = R.id.ll_center;
            LinearLayout llCenter = (LinearLayout) root.findViewById(id);
            if (llCenter == null) {
                break missingId;
            }

            id = R.id.re_center;
            RelativeLayout reCenter = (RelativeLayout) root.findViewById(id);
            if (reCenter == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = (TextView) root.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_money_anim;
            TextView tvMoneyAnim = (TextView) root.findViewById(id);
            if (tvMoneyAnim == null) {
                break missingId;
            }

            id = R.id.tv_video;
            NoDoubleClickTextView tvVideo = (NoDoubleClickTextView) root.findViewById(id);
            if (tvVideo == null) {
                break missingId;
            }

            id = R.id.tv_yue;
            NoDoubleClickTextView tvYue = (NoDoubleClickTextView) root.findViewById(id);
            if (tvYue == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so bind expects a RelativeLayout root; any
            // other root type fails with a ClassCastException instead of the missing-view message.
            return new SuccessDialogBinding((RelativeLayout) root, imgBg, imgBottom, imgTopSuccess,
                    imgTopSuccessAnim, llCenter, reCenter, tvMoney, tvMoneyAnim, tvVideo, tvYue);
        }
        // Reports the first missing view by resource name, such as
        // "com.belnelin.cdy:id/tv_money_anim", instead of a raw integer id.
        String missingId = root.getResources().getResourceName(id);
        // A NullPointerException here means the supplied view tree does not match this binding's
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
