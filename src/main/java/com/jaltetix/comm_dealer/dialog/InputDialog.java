/*
 * Builds a centered, fading dialog with one text field. setTitle, setNumberInput and setButtons
 * only prepare views and a flag. show() then adds the title, a newly created EditText and the
 * button row to the container in that order and displays the dialog. getInput reads the EditText
 * made in show, so it depends on show having run first.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;
import com.jaltetix.comm_dealer.util.DisplayUtil;

public class InputDialog extends BaseDialog {
    public InputDialog(Activity activity) {
        super(activity,Gravity.CENTER);
        // The cast relies on container's parent being a FrameLayout; 60dp side margins narrow the
        // card inside the full-width window.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.leftMargin = DisplayUtil.dp(activity,60);
        layoutParams.rightMargin = DisplayUtil.dp(activity,60);
        container.setLayoutParams(layoutParams);
        container.setPadding(DisplayUtil.dp(activity,15), DisplayUtil.dp(activity,15), DisplayUtil.dp(activity,15), DisplayUtil.dp(activity,15));
        getWindow().setWindowAnimations(R.style.FadeInOut);
    }

    @Override
    public void show() {

        if (mTitleView != null) {
            container.addView(mTitleView);
        }


        // The field is created here rather than in a setter, so the number-input flag set before
        // show is applied to it below.
        mContentView = new EditText(getContext());
        mContentView.setHint("");
        mContentView.setTextSize(16);
        container.addView(mContentView);

        // The params are read back after addView, because LinearLayout gives a child without
        // params its own LinearLayout.LayoutParams, which makes this cast valid.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        layoutParams.topMargin = DisplayUtil.dp(mActivity,20);
        mContentView.setLayoutParams(layoutParams);


        // Only true switches to digits; otherwise the EditText keeps its default text input type.
        if(isNumberInput){
            mContentView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }


        if (mButtonsLayout != null) {
            container.addView(mButtonsLayout);
        }
        super.show();
    }

    public InputDialog setNumberInput(boolean isNumberInput){
        this.isNumberInput=isNumberInput;
        return this;
    }
    /**
     * Uses messageColor rather than titleColor and adds a 20dp top margin; a second call replaces
     * the prepared title view.
     */
    public InputDialog setTitle(String message) {
        mTitleView = new TextView(getContext());
        ((TextView) mTitleView).setTextColor(getContext().getResources().getColor(messageColor));
        ((TextView) mTitleView).setText(message);
        ((TextView) mTitleView).setTextSize(16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtil.dp(mActivity,20);
        mTitleView.setLayoutParams(layoutParams);
        return this;
    }



    /**
     * Buttons sit right-aligned in one row, in the order given; DialogButton.textColor is not read
     * here, so every label uses buttonColor.
     */
    public InputDialog setButtons(final DialogButton... buttons) {
        mButtonsLayout = new LinearLayout(getContext());
        mButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        mButtonsLayout.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DisplayUtil.dp(mActivity,20);
        mButtonsLayout.setLayoutParams(layoutParams);
        for (final DialogButton button : buttons) {
            TextView buttonView = new TextView(getContext());
            buttonView.setTextColor(getContext().getResources().getColor(buttonColor));
            buttonView.setText(button.text);
            buttonView.setTextSize(14);
            buttonView.setPadding(DisplayUtil.dp(mActivity,15), DisplayUtil.dp(mActivity,5), DisplayUtil.dp(mActivity,15), DisplayUtil.dp(mActivity,5));
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the tap dismisses; with a listener the dialog stays open
                    // unless the listener itself dismisses it.
                    if (button.listener == null) {
                        dismiss();
                    } else {
                        button.listener.onClick();
                    }
                }
            });
            mButtonsLayout.addView(buttonView);
        }
        // With exactly one button, the back key and outside taps no longer close the dialog,
        // leaving that button as the way out; with two or more buttons the defaults stay.
        if (buttons.length == 1) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * Trimmed, so "  42 " returns "42" and input made only of spaces returns an empty string.
     */
    public String getInput() {
        return mContentView.getText().toString().trim();
    }

    private View mTitleView;
    private boolean isNumberInput;
    private EditText mContentView;
    private LinearLayout mButtonsLayout;

}
