/*
 * Binds the answer-record screen: its LinearLayout root and six required children, including a
 * ListInitView, a SwipeRefreshLayout and a RecyclerView. Either inflate overload inflates the
 * layout and then delegates to bind. bind looks up each child by ID in a fixed order and returns a
 * filled holder, or throws naming the first absent ID.
 */
package com.belnelin.cdy.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.ListInitView;

/**
 * A view binding class for the layout <code>activity_answer_record.xml</code>.
 */
public final class AnswerRecordBinding {

    private final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final ImageView backButton;

    public final TextView titleText;

    public final ListInitView listInitView;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    /**
     * Private, so instances exist only once bind has found all six children.
     */
    private AnswerRecordBinding(LinearLayout rootView, LinearLayout headerLayout, ImageView backButton, TextView titleText, ListInitView listInitView, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.listInitView = listInitView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnswerRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnswerRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation. With attachToParent true it is added by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_answer_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnswerRecordBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit. Because id is updated before each
        // findViewById, the message below names the view that came back null.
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

            id = R.id.title_text;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.list_init_view;
            // The element at this ID must be a ListInitView or a subclass. A different widget type
            // fails with a ClassCastException rather than the missing-view error.
            ListInitView listInitView = (ListInitView) rootView.findViewById(id);
            if (listInitView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout means a layout whose root is another type fails
            // here even if all children exist.
            return new AnswerRecordBinding((LinearLayout) rootView, headerLayout, backButton, titleText, listInitView, refreshLayout, recyclerView);
        }
        // getResourceName converts the recorded numeric ID into its resource name, so the
        // exception text shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
