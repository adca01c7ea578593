/*
 * Binds the answer-settings screen: a LinearLayout root and nine required children, among them the
 * title row, four text entries, a clear-cache row and its size label. The inflate overloads
 * inflate the layout and pass the result to bind. bind resolves each child by ID in declaration
 * order and either returns the complete holder or throws for the first ID it cannot find. The
 * holder keeps the views only; it attaches no listeners and sets no text.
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
 * A view binding class for the layout <code>activity_answer_setting.xml</code>.
 */
public final class AnswerSettingBinding {

    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final LinearLayout layoutTitle;

    public final ImageView ivBack;

    public final TextView tvTitle;

    public final TextView layoutOpenPage;

    public final TextView layoutWebPage;

    public final TextView layoutAbout;

    public final TextView layoutDialog;

    public final LinearLayout layoutClearCache;

    public final TextView tvCacheSize;

    /**
     * Private, so a holder is only built after every one of the nine lookups succeeded.
     */
    private AnswerSettingBinding(LinearLayout rootView, LinearLayout layoutTitle, ImageView ivBack, TextView tvTitle, TextView layoutOpenPage, TextView layoutWebPage, TextView layoutAbout, TextView layoutDialog, LinearLayout layoutClearCache, TextView tvCacheSize) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.layoutOpenPage = layoutOpenPage;
        this.layoutWebPage = layoutWebPage;
        this.layoutAbout = layoutAbout;
        this.layoutDialog = layoutDialog;
        this.layoutClearCache = layoutClearCache;
        this.tvCacheSize = tvCacheSize;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnswerSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnswerSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. Attaching happens through addView only when
        // requested, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_answer_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnswerSettingBinding bind(@NonNull View rootView) {
        int id;
        // id is always set before its lookup, so when the break skips to the throw, id is the ID
        // whose view was missing. Since lookups stop at the first failure, only one missing ID is
        // reported per call.
        missingId: {
            id = R.id.layout_title;
            LinearLayout layoutTitle = (LinearLayout) rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The elements at layout_open_page, layout_web_page, layout_about and layout_dialog
            // must be TextViews or subclasses, because these lookups cast to TextView.
            id = R.id.layout_open_page;
            TextView layoutOpenPage = (TextView) rootView.findViewById(id);
            if (layoutOpenPage == null) {
                break missingId;
            }

            id = R.id.layout_web_page;
            TextView layoutWebPage = (TextView) rootView.findViewById(id);
            if (layoutWebPage == null) {
                break missingId;
            }

            id = R.id.layout_about;
            TextView layoutAbout = (TextView) rootView.findViewById(id);
            if (layoutAbout == null) {
                break missingId;
            }

            id = R.id.layout_dialog;
            TextView layoutDialog = (TextView) rootView.findViewById(id);
            if (layoutDialog == null) {
                break missingId;
            }

            id = R.id.layout_clear_cache;
            LinearLayout layoutClearCache = (LinearLayout) rootView.findViewById(id);
            if (layoutClearCache == null) {
                break missingId;
            }

            id = R.id.tv_cache_size;
            TextView tvCacheSize = (TextView) rootView.findViewById(id);
            if (tvCacheSize == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws a ClassCastException.
            return new AnswerSettingBinding((LinearLayout) rootView, layoutTitle, ivBack, tvTitle, layoutOpenPage, layoutWebPage, layoutAbout, layoutDialog, layoutClearCache, tvCacheSize);
        }
        // Only a failed lookup reaches this line. The numeric ID is resolved to its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
