package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;

/**
 * Inflates, binds and provides access to the views
 * in the {@code dialog_new_treasur_reward} layout file.
 */
public final class TreasureRewardDialogBinding {
    /**
     * Root view for this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView posImage;

    @NonNull
    public final TextView prizeText;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View glowView;

    private TreasureRewardDialogBinding(@NonNull LinearLayout view, @NonNull ImageView imgClose,
            @NonNull ImageView imgPos, @NonNull TextView tvPrize,
            @NonNull LinearLayout llRoot, @NonNull View viewGuang) {
        rootView = view;
        closeImage = imgClose;
        posImage = imgPos;
        prizeText = tvPrize;
        rootLayout = llRoot;
        glowView = viewGuang;
    }

    /**
     * Root view for this layout.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the required views in this layout using the supplied
     * {@link LayoutInflater}.
     *
     */
    @NonNull
    public static TreasureRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the required views in this layout using the supplied
     * {@link LayoutInflater} and parent.
     *
     */
    @NonNull
    public static TreasureRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below, so the root view
        // is what gets returned.
        View root = inflater.inflate(R.layout.dialog_new_treasur_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the required views in this layout from the supplied root view.
     *
     */
    @NonNull
    public static TreasureRewardDialogBinding bind(@NonNull View root) {
        int id;
        // Each lookup stores its id before checking the result, so a break carries the id of the
        // first view not found.
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = (ImageView) root.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_pos;
            ImageView imgPos = (ImageView) root.findViewById(id);
            if (imgPos == null) {
                break missingId;
            }

            id = R.id.tv_prize;
            TextView tvPrize = (TextView) root.findViewById(id);
            if (tvPrize == null) {
                break missingId;
            }

            // The root itself serves as rootLayout, so rootLayout and getRoot() return the same
            // view. It is never looked up by id.
            LinearLayout llRoot = (LinearLayout) root;

            id = R.id.view_guang;
            View viewGuang = root.findViewById(id);
            if (viewGuang == null) {
                break missingId;
            }

            // This is reached only when all four views were found. The root cast assumes a
            // LinearLayout root.
            return new TreasureRewardDialogBinding((LinearLayout) root, imgClose, imgPos, tvPrize,
                    llRoot, viewGuang);
        }
        // getResourceName turns the id into a readable name such as "com.belnelin.cdy:id/img_pos"
        // for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
