/*
 * Clickable text span that forwards each click to a supplied listener. It draws the spanned text
 * underlined, in the commen_FF752F colour resolved through the given activity.
 */
package com.belnelin.cdy.util;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belnelin.cdy.R;

public class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {

    private final View.OnClickListener listener;
    private Activity activity;

    public ClickableLinkSpan(Activity activity,View.OnClickListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {// override updateDrawState
        // The colour is looked up from the activity on every draw-state update, so the activity
        // reference is used for as long as the text is drawn.
        ds.setColor(activity.getResources().getColor(R.color.commen_FF752F));// set text color
        ds.setUnderlineText(true);// set underline
    }

}
