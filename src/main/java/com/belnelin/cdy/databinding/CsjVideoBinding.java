/*
 * Binds a small layout made of a LinearLayout root, a close text view and a FrameLayout container.
 * inflate builds the view tree and bind resolves both children by ID, throwing if either is
 * missing.
 */
package com.belnelin.cdy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

/**
 * A view binding class for the layout <code>activity_csj_video.xml</code>.
 */
public final class CsjVideoBinding {

    private final LinearLayout rootView;

    public final TextView closeButton;

    public final FrameLayout container;

    /**
     * Private, so a holder exists only after both lookups succeeded.
     */
    private CsjVideoBinding(LinearLayout rootView, TextView closeButton, FrameLayout container) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.container = container;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsjVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsjVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root. addView attaches it when asked, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_csj_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsjVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the break leaves id naming whichever child was missing
        // first.
        missingId: {
            id = R.id.close_button;
            TextView closeButton = (TextView) rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the root is not a LinearLayout.
            return new CsjVideoBinding((LinearLayout) rootView, closeButton, container);
        }
        // Resolves the missing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
