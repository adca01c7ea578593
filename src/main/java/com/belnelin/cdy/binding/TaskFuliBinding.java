/*
 * Holds typed references to the tip layout, the tip text and the CustomRecyclerView of
 * fragment_xianwan_task_fuli. bind looks them up in that order and throws a NullPointerException
 * naming the first id it cannot find. inflate creates the layout and delegates to bind, and the
 * root must be a LinearLayout.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

/**
 * A view binding class for the layout <code>fragment_xianwan_task_fuli.xml</code>.
 */
public final class TaskFuliBinding {

    private final LinearLayout rootView;

    public final LinearLayout tipLayout;

    public final TextView tipText;

    public final CustomRecyclerView recyclerView;

    private TaskFuliBinding(LinearLayout rootView, LinearLayout tipLayout, TextView tipText, CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.tipLayout = tipLayout;
        this.tipText = tipText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static TaskFuliBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskFuliBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_xianwan_task_fuli, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskFuliBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up. If tip_layout exists but tip_text does not, id
        // still holds R.id.tip_text when the break reaches the throw.
        int id;
        missingId: {
            id = R.id.tip_layout;
            LinearLayout tipLayout = (LinearLayout) rootView.findViewById(id);
            if (tipLayout == null) {
                break missingId;
            }

            id = R.id.tip_text;
            TextView tipText = (TextView) rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            CustomRecyclerView recyclerView = (CustomRecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException for any other root type.
            return new TaskFuliBinding((LinearLayout) rootView, tipLayout, tipText, recyclerView);
        }
        // getResourceName gives the full package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
