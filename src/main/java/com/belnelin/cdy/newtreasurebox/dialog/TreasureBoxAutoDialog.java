/*
 * Shows a full-width dialog with a center image and two actions, and reports the user's choice
 * through the ReloadCallback passed in at construction. The BaseDialog hooks split the setup:
 * configWindow sets the width, initView inflates the binding, initData sizes the image and
 * initListener wires the buttons. The go button calls onReloadStart and the close image calls
 * onReloadEnd, and each then dismisses the dialog.
 */
package com.belnelin.cdy.newtreasurebox.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.DialogNewTreasurHomeBinding;
import com.belnelin.cdy.dialog.BaseDialog;

public class TreasureBoxAutoDialog extends BaseDialog<DialogNewTreasurHomeBinding> {
    public TreasureBoxAutoDialog(Activity context, ReloadCallback callback) {
        super(context, false, false, callback);
    }

    @Override
    public void configWindow(WindowManager.LayoutParams params) {
        params.width = screenWidth;
    }

    @Override
    public void initView() {
        binding = DialogNewTreasurHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // The image height keeps a 375:256 width-to-height ratio with integer division, so a 1080
        // px screen gives 1080*256/375 = 737 px.
        DisplayUtil.setViewSize((Activity) context, binding.imgCenter, screenWidth, screenWidth*256/375);

    }

    @Override
    public void initListener() {
        binding.llGo.setOnClickListener(v -> onConfirmClick(v));
        binding.imgClose.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void onClick(View v) {
    }

    private void onConfirmClick(View v) {
        // With no callback set, neither button dismisses the dialog.
        if (callback != null) {
            callback.onReloadStart();
            dismiss();
        }
    }

    private void onCloseClick(View v) {
        if (callback != null) {
            callback.onReloadEnd();
            dismiss();
        }
    }
}
