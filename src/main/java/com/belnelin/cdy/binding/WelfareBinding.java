package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;

import java.util.Objects;

/**
 * Inflates, binds and provides access to the views
 * in the {@code acitvity_wefare} layout file.
 */
public final class WelfareBinding {
    /**
     * Root view for this layout.
     */
    @NonNull
    private final LinearLayout rootView;
    private WelfareBinding(@NonNull LinearLayout view) {
        rootView = view;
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
    public static WelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the required views in this layout using the supplied
     * {@link LayoutInflater} and parent.
     *
     */
    @NonNull
    public static WelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so the returned root is
        // always the inflated LinearLayout, sized with the parent's layout params when a parent is
        // given.
        View root = inflater.inflate(R.layout.acitvity_wefare, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the required views in this layout from the supplied root view.
     *
     */
    @NonNull
    public static WelfareBinding bind(@NonNull View root) {
        Objects.requireNonNull(root, "rootView");
        // No child views are looked up. The cast throws ClassCastException if the layout root is
        // not a LinearLayout.
        return new WelfareBinding((LinearLayout) root);
    }
}
