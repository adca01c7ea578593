/*
 * Binds the ranking screen: a LinearLayout root with a header, a back button, day and week tabs, a
 * background row and two RecyclerViews. Inflation through either inflate overload ends in bind.
 * bind looks up the seven children by ID in order and builds the holder, or throws naming the
 * first missing ID.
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
import android.widget.TextView;

import com.belnelin.cdy.R;

/**
 * A view binding class for the layout <code>activity_bang_dan.xml</code>.
 */
public final class BangDanBinding {

    private final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final ImageView backButton;

    public final TextView dayTab;

    public final TextView weekTab;

    public final LinearLayout rankBackground;

    public final RecyclerView dayList;

    public final RecyclerView weekList;

    /**
     * Private; instances come only from bind once all seven views have been found.
     */
    private BangDanBinding(LinearLayout rootView, LinearLayout headerLayout, ImageView backButton, TextView dayTab, TextView weekTab, LinearLayout rankBackground, RecyclerView dayList, RecyclerView weekList) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.dayTab = dayTab;
        this.weekTab = weekTab;
        this.rankBackground = rankBackground;
        this.dayList = dayList;
        this.weekList = weekList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BangDanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BangDanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater. addView does it when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_bang_dan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BangDanBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is recorded before its lookup, so breaking out leaves id pointing at the view
        // that was null.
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

            id = R.id.day_tab;
            TextView dayTab = (TextView) rootView.findViewById(id);
            if (dayTab == null) {
                break missingId;
            }

            id = R.id.week_tab;
            TextView weekTab = (TextView) rootView.findViewById(id);
            if (weekTab == null) {
                break missingId;
            }

            id = R.id.rank_background;
            LinearLayout rankBackground = (LinearLayout) rootView.findViewById(id);
            if (rankBackground == null) {
                break missingId;
            }

            // Both lists are required. A layout that lacks either day_list or week_list makes bind
            // throw.
            id = R.id.day_list;
            RecyclerView dayList = (RecyclerView) rootView.findViewById(id);
            if (dayList == null) {
                break missingId;
            }

            id = R.id.week_list;
            RecyclerView weekList = (RecyclerView) rootView.findViewById(id);
            if (weekList == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new BangDanBinding((LinearLayout) rootView, headerLayout, backButton, dayTab, weekTab, rankBackground, dayList, weekList);
        }
        // Converts the recorded ID to its resource name so the exception shows the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
