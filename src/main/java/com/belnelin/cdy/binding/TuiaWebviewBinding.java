/*
 * Holds the views of the layout activity_tuia_webview. bind first takes the root itself as
 * container, then looks up ll_anim, ll_kefu, ppv_data, progressBar, tv_gong, tv_num, tv_sign,
 * tv_status, v_title and wv_data in that order. The private constructor stores these with the
 * root, and both inflate overloads end in bind. A missing id stops the lookups and produces a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

/**
 * A view binding class for the layout <code>activity_tuia_webview.xml</code>.
 */

public final class TuiaWebviewBinding {

    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView. It is taken from the root directly, not found by id.
     */
    public final RelativeLayout container;

    public final LinearLayout llAnim;

    public final LinearLayout llKefu;

    /**
     * This field and progressBar are both ProgressBar fields bound from two separate ids, ppv_data
     * and progressBar. Each id must exist in the layout on its own.
     */
    public final ProgressBar ppvData;

    public final ProgressBar progressBar;

    public final TextView tvGong;

    public final TextView tvNum;

    /**
     * Cast from the view under tv_sign, so that view must be a NoDoubleClickTextView or a
     * subclass. A plain TextView there throws ClassCastException during bind.
     */
    public final NoDoubleClickTextView tvSign;

    public final TextView tvStatus;

    public final TitleView vTitle;

    /**
     * The WebView is bound like any other view; the binding does no setup of it.
     */
    public final WebView wvData;

    private TuiaWebviewBinding(RelativeLayout rootView, RelativeLayout container,
            LinearLayout llAnim, LinearLayout llKefu, ProgressBar ppvData, ProgressBar progressBar,
            TextView tvGong, TextView tvNum, NoDoubleClickTextView tvSign, TextView tvStatus,
            TitleView vTitle, WebView wvData) {
        this.rootView = rootView;
        this.container = container;
        this.llAnim = llAnim;
        this.llKefu = llKefu;
        this.ppvData = ppvData;
        this.progressBar = progressBar;
        this.tvGong = tvGong;
        this.tvNum = tvNum;
        this.tvSign = tvSign;
        this.tvStatus = tvStatus;
        this.vTitle = vTitle;
        this.wvData = wvData;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TuiaWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TuiaWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself. addView then needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tuia_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TuiaWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast first, so one that is not a RelativeLayout fails with
            // ClassCastException before any id is checked. This step never breaks out of the
            // block.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.ll_anim;
            LinearLayout llAnim = (LinearLayout) rootView.findViewById(id);
            if (llAnim == null) {
                break missingId;
            }

            id = R.id.ll_kefu;
            LinearLayout llKefu = (LinearLayout) rootView.findViewById(id);
            if (llKefu == null) {
                break missingId;
            }

            id = R.id.ppv_data;
            ProgressBar ppvData = (ProgressBar) rootView.findViewById(id);
            if (ppvData == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_gong;
            TextView tvGong = (TextView) rootView.findViewById(id);
            if (tvGong == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = (TextView) rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            NoDoubleClickTextView tvSign = (NoDoubleClickTextView) rootView.findViewById(id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = (TextView) rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.v_title;
            TitleView vTitle = (TitleView) rootView.findViewById(id);
            if (vTitle == null) {
                break missingId;
            }

            id = R.id.wv_data;
            WebView wvData = (WebView) rootView.findViewById(id);
            if (wvData == null) {
                break missingId;
            }

            // The root appears twice, as rootView and as container, and both come from the same
            // cast object.
            return new TuiaWebviewBinding((RelativeLayout) rootView, container, llAnim, llKefu,
                    ppvData, progressBar, tvGong, tvNum, tvSign, tvStatus, vTitle, wvData);
        }
        // If only wv_data is missing, all nine earlier lookups succeed and id holds the value for
        // wv_data. The message then names wv_data.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
