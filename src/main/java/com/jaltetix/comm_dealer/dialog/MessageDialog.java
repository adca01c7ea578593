/*
 * Shows a centered, fading dialog with a title, an optional message and a right-aligned row of
 * buttons. The setters only build views. show adds them to the container in title, message,
 * buttons order, and uses the tips string as the title when none was set. Each button runs its
 * listener or dismisses the dialog. A single button makes the dialog non-cancelable.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;
import com.jaltetix.comm_dealer.util.DisplayUtil;

public class MessageDialog extends BaseDialog {
    public MessageDialog(Activity activity) {
        super(activity,Gravity.CENTER);
        // 20dp side margins make this card wider than InputDialog's 60dp.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.leftMargin = DisplayUtil.dp(activity,20);
        layoutParams.rightMargin = DisplayUtil.dp(activity,20);
        container.setLayoutParams(layoutParams);
        container.setPadding(DisplayUtil.dp(activity,15), DisplayUtil.dp(activity,15), DisplayUtil.dp(activity,15), DisplayUtil.dp(activity,15));

        getWindow().setWindowAnimations(R.style.FadeInOut);
    }

    @Override
    public void show() {
        // Because of this default a title is always added; setTitle(null) still creates a view and
        // so skips the default.
        if (mTitleView == null) {
            setTitle(mActivity.getString(R.string.tips));
        }
        container.addView(mTitleView);
        if (mMessageView != null) {
            container.addView(mMessageView);
        }
        if (mButtonsLayout != null) {
            container.addView(mButtonsLayout);
        }
        super.show();
    }

    /**
     * Uses titleColor with no top margin, since the title is the first child; a second call
     * replaces the prepared view.
     */
    public MessageDialog setTitle(String message) {
        mTitleView = new TextView(getContext());
        mTitleView.setTextColor(getContext().getResources().getColor(titleColor));
        mTitleView.setText(message);
        mTitleView.setTextSize(16);
        mTitleView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Held as a View but always created as a TextView; it is centered with 20dp above it.
     */
    public MessageDialog setMessage(String message) {
        mMessageView = new TextView(getContext());
        ((TextView) mMessageView).setTextColor(getContext().getResources().getColor(messageColor));
        ((TextView) mMessageView).setText(message);
        ((TextView) mMessageView).setTextSize(16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtil.dp(mActivity,20);
        layoutParams.gravity = Gravity.CENTER;
        mMessageView.setLayoutParams(layoutParams);
        return this;
    }


    public MessageDialog setButtons(final DialogButton... buttons) {
        mButtonsLayout = new LinearLayout(getContext());
        mButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        mButtonsLayout.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtil.dp(mActivity,20);
        mButtonsLayout.setLayoutParams(layoutParams);
        for (final DialogButton button : buttons) {
            TextView buttonView = new TextView(getContext());
            // A nonzero textColor is used directly as an ARGB value, for example 0xFFFF0000 shows
            // red; 0, the two-argument constructor's value, falls back to buttonColor resolved
            // from resources.
            buttonView.setTextColor(button.textColor==0?getContext().getResources().getColor(buttonColor):button.textColor);
            buttonView.setText(button.text);
            buttonView.setTextSize(14);
            buttonView.setPadding(DisplayUtil.dp(mActivity,15), DisplayUtil.dp(mActivity,5), DisplayUtil.dp(mActivity,15), DisplayUtil.dp(mActivity,5));
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the tap dismisses; with a listener the dialog stays open
                    // unless the listener closes it.
                    if (button.listener == null) {
                        dismiss();
                    } else {
                        button.listener.onClick();
                    }
                }
            });
            mButtonsLayout.addView(buttonView);
        }
        // With exactly one button, the back key and outside taps no longer close the dialog, so
        // that button must handle closing.
        if (buttons.length == 1) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    private TextView mTitleView;
    private View mMessageView;
    private LinearLayout mButtonsLayout;

}
