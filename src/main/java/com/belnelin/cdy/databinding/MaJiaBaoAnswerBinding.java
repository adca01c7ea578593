/*
 * Binds a LinearLayout root with four required children: a header, a back button, a banner image
 * and a RecyclerView. inflate builds the tree and bind resolves each child by ID in order,
 * throwing for the first one absent.
 */
package com.belnelin.cdy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnelin.cdy.R;

/**
 * A view binding class for the layout <code>activity_majiabao_answer.xml</code>.
 */
public final class MaJiaBaoAnswerBinding {

    private final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final ImageView backButton;

    public final ImageView bannerView;

    public final RecyclerView recyclerView;

    /**
     * Private, so a holder is built only after all four lookups succeeded.
     */
    private MaJiaBaoAnswerBinding(LinearLayout rootView, LinearLayout headerLayout, ImageView backButton, ImageView bannerView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.bannerView = bannerView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaJiaBaoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaJiaBaoAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. addView attaches it when requested, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_majiabao_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaJiaBaoAnswerBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored before its lookup, so when a view is null the break leaves id naming
        // that view.
        missingId: {
            id = R.id.header_layout;
            LinearLayout headerLayout = (LinearLayout) rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = (ImageView) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            // Cast to ImageView, so any subclass of ImageView at banner_view also binds.
            id = R.id.banner_view;
            ImageView bannerView = (ImageView) rootView.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root is not a LinearLayout.
            return new MaJiaBaoAnswerBinding((LinearLayout) rootView, headerLayout, backButton, bannerView, recyclerView);
        }
        // Converts the ID recorded at the failing step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
