package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.MyProgressView;

/**
 * Inflates, binds and provides access to the views
 * in the {@code dialog_new_version} layout file.
 */
public final class NewVersionDialogBinding {
    /**
     * Root view for this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final MyProgressView progressButton;

    @NonNull
    public final TextView tipsText;

    private NewVersionDialogBinding(@NonNull LinearLayout view,
            @NonNull FrameLayout flBg, @NonNull ImageView ivClose, @NonNull MyProgressView tvGo,
            @NonNull TextView tvTips) {
        rootView = view;
        backgroundLayout = flBg;
        closeImage = ivClose;
        progressButton = tvGo;
        tipsText = tvTips;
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
    public static NewVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the required views in this layout using the supplied
     * {@link LayoutInflater} and parent.
     *
     */
    @NonNull
    public static NewVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_version, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the required views in this layout from the supplied root view.
     *
     */
    @NonNull
    public static NewVersionDialogBinding bind(@NonNull View root) {
        int id;
        // The labeled block exits on the first null lookup, with id still set to that view's id
        // for the message below.
        missingId: {
            id = R.id.fl_bg;
            FrameLayout flBg = (FrameLayout) root.findViewById(id);
            if (flBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) root.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_go;
            // The layout must declare tv_go as a MyProgressView. Any other view type there makes
            // this cast throw ClassCastException.
            MyProgressView tvGo = (MyProgressView) root.findViewById(id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = (TextView) root.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // This is reached only when all four views exist. The root cast assumes the layout's
            // root is a LinearLayout.
            return new NewVersionDialogBinding((LinearLayout) root, flBg, ivClose, tvGo, tvTips);
        }
        // Names the missing view, e.g. "com.belnelin.cdy:id/iv_close", rather than printing a raw
        // integer id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
