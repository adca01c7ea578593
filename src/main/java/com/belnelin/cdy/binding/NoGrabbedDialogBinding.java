package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

/**
 * Inflates, binds and provides access to the views
 * in the {@code dialog_new_year_no_grabbed} layout file.
 */
public final class NoGrabbedDialogBinding {
    /**
     * Root view for this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final NoDoubleClickLinearLayout okLayout;

    @NonNull
    public final NoDoubleClickTextView messageText;

    private NoGrabbedDialogBinding(@NonNull LinearLayout view, @NonNull ImageView imgTop,
            @NonNull NoDoubleClickLinearLayout llOk, @NonNull NoDoubleClickTextView tvMsg) {
        rootView = view;
        topImage = imgTop;
        okLayout = llOk;
        messageText = tvMsg;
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
    public static NoGrabbedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the required views in this layout using the supplied
     * {@link LayoutInflater} and parent.
     *
     */
    @NonNull
    public static NoGrabbedDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_year_no_grabbed, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the required views in this layout from the supplied root view.
     *
     */
    @NonNull
    public static NoGrabbedDialogBinding bind(@NonNull View root) {
        int id;
        // Lookups run in field order. A break leaves id set to the first missing view, and the
        // exception below names it.
        missingId: {
            id = R.id.img_top;
            ImageView imgTop = (ImageView) root.findViewById(id);
            if (imgTop == null) {
                break missingId;
            }

            id = R.id.ll_ok;
            // ll_ok and tv_msg must be the NoDoubleClick widget types in the layout, or these
            // casts throw ClassCastException.
            NoDoubleClickLinearLayout llOk = (NoDoubleClickLinearLayout) root.findViewById(id);
            if (llOk == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            NoDoubleClickTextView tvMsg = (NoDoubleClickTextView) root.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }

            // All three children were found. The root cast assumes the layout's root is a
            // LinearLayout.
            return new NoGrabbedDialogBinding((LinearLayout) root, imgTop, llOk, tvMsg);
        }
        // Converts the id of the missing view into its resource name, such as
        // "com.belnelin.cdy:id/tv_msg".
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
