/*
 * Binds item_reissue_ticket, a layout whose root is a NoDoubleClickLinearLayout holding a TextView
 * under R.id.tv_status. The only lookup is for that TextView. The root needs no lookup and is
 * stored twice: as the private rootView that getRoot returns and as the public rootLayout field.
 * inflate inflates without attaching, adds the root to the parent on request, then binds, or
 * throws a NullPointerException naming the missing id.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickLinearLayout;

/**
 * View binding for {@code R.layout.item_reissue_ticket}.
 */
public final class ItemReissueTicketBinding {
    @NonNull
    private final NoDoubleClickLinearLayout rootView;

    @NonNull
    public final TextView tvStatus;

    /**
     * The same object that getRoot returns, held in a public field.
     */
    @NonNull
    public final NoDoubleClickLinearLayout rootLayout;

    private ItemReissueTicketBinding(@NonNull NoDoubleClickLinearLayout rootView,
            @NonNull TextView tvStatus, @NonNull NoDoubleClickLinearLayout rootLayout) {
        this.rootView = rootView;
        this.tvStatus = tvStatus;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public NoDoubleClickLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReissueTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_reissue_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReissueTicketBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root becomes rootLayout by a cast rather than by findViewById, so this step can
            // never break to the error path; a root of another class throws ClassCastException
            // here instead.
            NoDoubleClickLinearLayout rootLayout = (NoDoubleClickLinearLayout) rootView;

            return new ItemReissueTicketBinding((NoDoubleClickLinearLayout) rootView, tvStatus,
                    rootLayout);
        }
        // Only R.id.tv_status can be reported here, since it is the sole id that is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
