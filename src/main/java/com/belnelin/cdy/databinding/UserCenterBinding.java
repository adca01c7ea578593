/*
 * Binds the 12 child views of the activity_user_center layout, plus its LinearLayout root, into
 * typed final fields. Both inflate methods end in bind, and bind can also take an already inflated
 * view. bind looks the ids up in a fixed order, and the first id missing ends the process with a
 * NullPointerException naming the resource. A view whose class does not match its field fails with
 * ClassCastException.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A view binding class for the layout <code>activity_user_center.xml</code>.
 */
public final class UserCenterBinding {

    /**
     * Root view; bind casts the passed view to LinearLayout, so a root of any other class fails
     * with ClassCastException.
     */
    private final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final ImageView backButton;

    public final TextView titleText;

    /**
     * Fresco drawee view; the layout must declare avatar_image as SimpleDraweeView, or the cast in
     * bind fails.
     */
    public final SimpleDraweeView avatarImage;

    public final TextView nicknameText;

    public final TextView totalAmountText;

    /**
     * profileItem through logoutButton are all TextViews, so handlers attach to the text rows
     * themselves rather than to containers.
     */
    public final TextView profileItem;

    public final TextView accountSettingsItem;

    public final TextView securityItem;

    public final TextView featureItem;

    public final TextView secondFeatureItem;

    public final TextView logoutButton;

    /**
     * Private; only bind calls it, and only after every lookup returned a view, so no field is
     * ever null.
     */
    private UserCenterBinding(LinearLayout rootView, LinearLayout headerLayout, ImageView backButton, TextView titleText, SimpleDraweeView avatarImage, TextView nicknameText, TextView totalAmountText, TextView profileItem, TextView accountSettingsItem, TextView securityItem, TextView featureItem, TextView secondFeatureItem, TextView logoutButton) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.totalAmountText = totalAmountText;
        this.profileItem = profileItem;
        this.accountSettingsItem = accountSettingsItem;
        this.securityItem = securityItem;
        this.featureItem = featureItem;
        this.secondFeatureItem = secondFeatureItem;
        this.logoutButton = logoutButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the root by hand keeps parent-based layout params
        // without attaching twice; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_user_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserCenterBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block past the return, and id keeps the id of
        // the view that was missing.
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

            id = R.id.avatar_image;
            SimpleDraweeView avatarImage = (SimpleDraweeView) rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.nickname_text;
            TextView nicknameText = (TextView) rootView.findViewById(id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.total_amount_text;
            TextView totalAmountText = (TextView) rootView.findViewById(id);
            if (totalAmountText == null) {
                break missingId;
            }

            id = R.id.profile_item;
            TextView profileItem = (TextView) rootView.findViewById(id);
            if (profileItem == null) {
                break missingId;
            }

            id = R.id.account_settings_item;
            TextView accountSettingsItem = (TextView) rootView.findViewById(id);
            if (accountSettingsItem == null) {
                break missingId;
            }

            id = R.id.security_item;
            TextView securityItem = (TextView) rootView.findViewById(id);
            if (securityItem == null) {
                break missingId;
            }

            id = R.id.feature_item;
            TextView featureItem = (TextView) rootView.findViewById(id);
            if (featureItem == null) {
                break missingId;
            }

            id = R.id.second_feature_item;
            TextView secondFeatureItem = (TextView) rootView.findViewById(id);
            if (secondFeatureItem == null) {
                break missingId;
            }

            id = R.id.logout_button;
            TextView logoutButton = (TextView) rootView.findViewById(id);
            if (logoutButton == null) {
                break missingId;
            }

            return new UserCenterBinding((LinearLayout) rootView, headerLayout, backButton, titleText, avatarImage, nicknameText, totalAmountText, profileItem, accountSettingsItem, securityItem, featureItem, secondFeatureItem, logoutButton);
        }
        // Maps the missing id to its resource name for the message; for example, a missing
        // logout_button gives a name ending in id/logout_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
