/*
 * Holds a typed reference to the CustomRecyclerView in fragment_xianwan_task_reward. inflate
 * builds the layout and delegates to bind, which throws a NullPointerException naming
 * recycler_view if that view is absent.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

/**
 * A view binding class for the layout <code>fragment_xianwan_task_reward.xml</code>.
 */
public final class TaskRewardBinding {

    private final LinearLayout rootView;

    public final CustomRecyclerView recyclerView;

    private TaskRewardBinding(LinearLayout rootView, CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the LinearLayout passed to bind. In this binding the accessor is named getRootView.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_xianwan_task_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskRewardBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block. That skips the return, so control
        // reaches the throw with id still set.
        missingId: {
            id = R.id.recycler_view;
            CustomRecyclerView recyclerView = (CustomRecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new TaskRewardBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
