/*
 * Binds the views of the activity_tab_answer_detail layout into typed final fields so callers
 * avoid repeated lookups. Both inflate methods end in bind, and bind can also be handed a view
 * that is already inflated. bind looks up each required view by id in a fixed order. The first
 * view not found stops the lookup and raises a NullPointerException naming its resource. An
 * instance only hands out the views it found and keeps no other state.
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
 * A view binding class for the layout <code>activity_tab_answer_detail.xml</code>.
 */
public final class TabAnswerDetailBinding {

    /**
     * Root of the view tree; bind casts the view it is given to LinearLayout, so a root of another
     * type fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final LinearLayout layoutTitle;

    public final ImageView ivBack;

    public final TextView tvTitle;

    public final ImageView ivCategory;

    public final TextView tvQuestion;

    public final RecyclerView rvAnswers;

    public final LinearLayout viewReward;

    public final TextView tvEarned;

    public final TextView tvSubmit;

    /**
     * Private so that instances come only from bind, which reaches this call only after every
     * lookup returned a non-null view.
     */
    private TabAnswerDetailBinding(LinearLayout rootView, LinearLayout layoutTitle, ImageView ivBack, TextView tvTitle, ImageView ivCategory, TextView tvQuestion, RecyclerView rvAnswers, LinearLayout viewReward, TextView tvEarned, TextView tvSubmit) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivCategory = ivCategory;
        this.tvQuestion = tvQuestion;
        this.rvAnswers = rvAnswers;
        this.viewReward = viewReward;
        this.tvEarned = tvEarned;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabAnswerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, while a non-null parent still supplies
        // layout params; attaching is done below by hand. With attachToParent true and parent
        // null, parent.addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_tab_answer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabAnswerDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block past the return, leaving id set to
        // the missing view's id for the error below.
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

            id = R.id.iv_category;
            ImageView ivCategory = (ImageView) rootView.findViewById(id);
            if (ivCategory == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = (TextView) rootView.findViewById(id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.rv_answers;
            RecyclerView rvAnswers = (RecyclerView) rootView.findViewById(id);
            if (rvAnswers == null) {
                break missingId;
            }

            id = R.id.view_reward;
            LinearLayout viewReward = (LinearLayout) rootView.findViewById(id);
            if (viewReward == null) {
                break missingId;
            }

            id = R.id.tv_earned;
            TextView tvEarned = (TextView) rootView.findViewById(id);
            if (tvEarned == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = (TextView) rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            return new TabAnswerDetailBinding((LinearLayout) rootView, layoutTitle, ivBack, tvTitle, ivCategory, tvQuestion, rvAnswers, viewReward, tvEarned, tvSubmit);
        }
        // Turns the missing id into its full resource name for the message; for example, a missing
        // tv_submit gives a name ending in id/tv_submit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
