/*
 * Binds the guide layout: a LinearLayout root and six required children, namely a guide container,
 * a bar image and two image-and-button pairs. It is used standalone through inflate and also as a
 * nested binding. DerivativeLayoutBinding passes its include_guide view to bind, which treats that
 * view as the root. Either way bind resolves the children by ID and throws for the first one
 * absent.
 */
package com.belnelin.cdy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

/**
 * A view binding class for the layout <code>layout_derivative_guide.xml</code>.
 */
public final class DerivativeGuideBinding {

    private final LinearLayout rootView;

    public final LinearLayout layoutGuide;

    public final ImageView ivGuideBar;

    public final ImageView ivGuideFirst;

    public final TextView btnGuideFirst;

    public final ImageView ivGuideSecond;

    public final TextView btnGuideSecond;

    /**
     * Private; reachable only through bind after all six children were found.
     */
    private DerivativeGuideBinding(LinearLayout rootView, LinearLayout layoutGuide, ImageView ivGuideBar, ImageView ivGuideFirst, TextView btnGuideFirst, ImageView ivGuideSecond, TextView btnGuideSecond) {
        this.rootView = rootView;
        this.layoutGuide = layoutGuide;
        this.ivGuideBar = ivGuideBar;
        this.ivGuideFirst = ivGuideFirst;
        this.btnGuideFirst = btnGuideFirst;
        this.ivGuideSecond = ivGuideSecond;
        this.btnGuideSecond = btnGuideSecond;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DerivativeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DerivativeGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. addView does so on request, which means
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_derivative_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DerivativeGuideBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the missing view. When
        // this bind runs nested, that ID reaches the caller's exception rather than include_guide.
        missingId: {
            // findViewById also checks the root itself, so layout_guide may be the root or any
            // descendant of it.
            id = R.id.layout_guide;
            LinearLayout layoutGuide = (LinearLayout) rootView.findViewById(id);
            if (layoutGuide == null) {
                break missingId;
            }

            id = R.id.iv_guide_bar;
            ImageView ivGuideBar = (ImageView) rootView.findViewById(id);
            if (ivGuideBar == null) {
                break missingId;
            }

            id = R.id.iv_guide_first;
            ImageView ivGuideFirst = (ImageView) rootView.findViewById(id);
            if (ivGuideFirst == null) {
                break missingId;
            }

            id = R.id.btn_guide_first;
            TextView btnGuideFirst = (TextView) rootView.findViewById(id);
            if (btnGuideFirst == null) {
                break missingId;
            }

            id = R.id.iv_guide_second;
            ImageView ivGuideSecond = (ImageView) rootView.findViewById(id);
            if (ivGuideSecond == null) {
                break missingId;
            }

            id = R.id.btn_guide_second;
            TextView btnGuideSecond = (TextView) rootView.findViewById(id);
            if (btnGuideSecond == null) {
                break missingId;
            }

            // The root, including an included view passed in by DerivativeLayoutBinding, must be a
            // LinearLayout for this cast to work.
            return new DerivativeGuideBinding((LinearLayout) rootView, layoutGuide, ivGuideBar, ivGuideFirst, btnGuideFirst, ivGuideSecond, btnGuideSecond);
        }
        // Resolves the failing ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
