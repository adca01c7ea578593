/*
 * Holds the views of the layout activity_tabs. bind looks up fl_contain, img_majiabao, ll_tabs and
 * v_root beneath a RelativeLayout root and hands them to the private constructor. Both inflate
 * overloads finish by calling bind. The first id that cannot be found ends the lookups and causes
 * a NullPointerException naming that id.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

/**
 * A view binding class for the layout <code>activity_tabs.xml</code>.
 */

public final class TabsBinding {

    private final RelativeLayout rootView;

    public final FrameLayout flContain;

    public final TextView imgMajiabao;

    public final LinearLayout llTabs;

    /**
     * A LinearLayout found by id below the root. Because the root must be a RelativeLayout, this
     * is always a different object from rootView, which getRoot returns.
     */
    public final LinearLayout vRoot;

    private TabsBinding(RelativeLayout rootView, FrameLayout flContain, TextView imgMajiabao,
            LinearLayout llTabs, LinearLayout vRoot) {
        this.rootView = rootView;
        this.flContain = flContain;
        this.imgMajiabao = imgMajiabao;
        this.llTabs = llTabs;
        this.vRoot = vRoot;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses the same inflate pattern: attachToRoot is false so the root itself comes back, then
        // a manual addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_contain;
            FrameLayout flContain = (FrameLayout) rootView.findViewById(id);
            if (flContain == null) {
                break missingId;
            }

            id = R.id.img_majiabao;
            // img_majiabao is cast to TextView, so the layout must declare a TextView or a
            // subclass under this id.
            TextView imgMajiabao = (TextView) rootView.findViewById(id);
            if (imgMajiabao == null) {
                break missingId;
            }

            id = R.id.ll_tabs;
            LinearLayout llTabs = (LinearLayout) rootView.findViewById(id);
            if (llTabs == null) {
                break missingId;
            }

            id = R.id.v_root;
            LinearLayout vRoot = (LinearLayout) rootView.findViewById(id);
            if (vRoot == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The root cast here throws
            // ClassCastException if the bound view is not a RelativeLayout.
            return new TabsBinding((RelativeLayout) rootView, flContain, imgMajiabao, llTabs, vRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
