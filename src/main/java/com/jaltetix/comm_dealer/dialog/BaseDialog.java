/*
 * Shows a transparent-themed dialog whose window spans the full width and wraps its height at the
 * gravity the caller picks. It exposes the inner LinearLayout of the inflated layout as container
 * for subclasses to fill. The constructor stores the activity before calling setupWindow, so an
 * override of setupWindow can already read mActivity.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.R;

public class BaseDialog extends Dialog{

    public BaseDialog(Activity activity, int gravity){
        super(activity, R.style.Theme_TransparentDialog);
        mActivity=activity;
        setupWindow(gravity);
    }

    /**
     * Runs inside the constructor after super(), so getContext() and getWindow() are ready.
     * Subclasses cast container's layout params to FrameLayout.LayoutParams, so ll_dialog must sit
     * directly in a FrameLayout in dialog_base.
     */
    protected void setupWindow(int gravity){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base, null);
        setContentView(contentView);

        getWindow().setGravity(gravity);
        getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        container = (LinearLayout) contentView.findViewById(R.id.ll_dialog);
    }

    protected Activity mActivity;
    protected LinearLayout container;
    /**
     * These hold color resource ids, not color values; each use resolves them through
     * getResources().getColor.
     */
    protected final int titleColor= R.color.gray;
    protected final int messageColor= R.color.black;
    protected final int buttonColor= R.color.gray;

}
