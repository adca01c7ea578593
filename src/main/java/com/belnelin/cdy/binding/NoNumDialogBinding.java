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
 * in the {@code dialog_new_year_no_num} layout file.
 */
public final class NoNumDialogBinding {
    /**
     * Root view for this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final LinearLayout centerLayout;

    @NonNull
    public final NoDoubleClickLinearLayout okLayout;

    @NonNull
    public final NoDoubleClickTextView messageText;

    private NoNumDialogBinding(@NonNull LinearLayout view, @NonNull ImageView imgTop,
            @NonNull LinearLayout llCenter, @NonNull NoDoubleClickLinearLayout llOk,
            @NonNull NoDoubleClickTextView tvMsg) {
        rootView = view;
        topImage = imgTop;
        centerLayout = llCenter;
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
    public static NoNumDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the required views in this layout using the supplied
     * {@link LayoutInflater} and parent.
     *
     */
    @NonNull
    public static NoNumDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_year_no_num, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the required views in this layout from the supplied root view.
     *
     */
    @NonNull
    public static NoNumDialogBinding bind(@NonNull View root) {
        int id;
        // Lookups stop at the first null. id then still holds that view's id, which the exception
        // below reports.
        missingId: {
            id = R.id.img_top;
            ImageView imgTop = (ImageView) root.findViewById(id);
            if (imgTop == null) {
                break missingId;
            }

            id = R.id.ll_center;
            // ll_center must be a LinearLayout in this layout, or the cast throws
            // ClassCastException.
            LinearLayout llCenter = (LinearLayout) root.findViewById(id);
            if (llCenter == null) {
                break missingId;
            }

            id = R.id.ll_ok;
            // ll_ok and tv_msg must use the NoDoubleClick widget types, or these casts throw
            // ClassCastException.
            NoDoubleClickLinearLayout llOk = (NoDoubleClickLinearLayout) root.findViewById(id);
            if (llOk == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            NoDoubleClickTextView tvMsg = (NoDoubleClickTextView) root.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }

            // Reached only when all four children were found. The root is cast to LinearLayout.
            return new NoNumDialogBinding((LinearLayout) root, imgTop, llCenter, llOk, tvMsg);
        }
        // Names the missing view, e.g. "com.belnelin.cdy:id/ll_center", in the exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
