/*
 * Holds a typed reference to confirm_button in dialog_sign_one_video_bottom. bind throws a
 * NullPointerException naming the id if that view is absent, and the root must be a LinearLayout.
 * SignOneVideoBinding also calls bind for its nested bottom layout.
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

/**
 * A view binding class for the layout <code>dialog_sign_one_video_bottom.xml</code>.
 */
public final class SignOneVideoBottomBinding {

    private final LinearLayout rootView;

    public final TextView confirmButton;

    private SignOneVideoBottomBinding(LinearLayout rootView, TextView confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignOneVideoBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignOneVideoBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here. It must be non-null when
        // attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_sign_one_video_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignOneVideoBottomBinding bind(@NonNull View rootView) {
        int id;
        // A missing confirm_button breaks out before the return and leaves id set, so the
        // exception below can name it.
        missingId: {
            id = R.id.confirm_button;
            TextView confirmButton = (TextView) rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            return new SignOneVideoBottomBinding((LinearLayout) rootView, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
