/*
 * Full-width dialog showing a top image and a rotating button that closes it. BaseDialog drives
 * the hooks: configWindow sets the width, and initView inflates the binding and applies
 * ImmersionBar to the host Activity. initData then sizes the top image and schedules the rotation,
 * and initListener wires the button. The ShakeRotateController is created only after the button
 * has been laid out and is stopped in onStop.
 */
package com.belnelin.cdy.newyearactivity.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.shake.ShakeRotateController;
import com.belnelin.cdy.binding.NewYearDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;

public class NewYearBannerDialog extends BaseDialog<NewYearDialogBinding> {

    private ShakeRotateController player;

    public NewYearBannerDialog(Context context, ReloadCallback callback) {
        super(context, callback, 1);
    }

    @Override
    public void configWindow(WindowManager.LayoutParams windowParams) {
        windowParams.width = screenWidth;
    }

    @Override
    public void initView() {
        binding = NewYearDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //沉浸式
        immersionBar = ImmersionBar.with((Activity) context, this);
        immersionBar.reset().init();
    }

    @Override
    public void initData() {
        // The height keeps a 230:375 ratio to the screen width; a 1080 px screen gives
        // 1080*230/375 = 662 px after integer division.
        DisplayUtil.setViewSize((Activity) context, binding.imgTop, screenWidth, screenWidth * 230 / 375);

        // Posting delays creating the controller until imgOk has been attached and measured.
        binding.imgOk.post(() -> startPlayer());
    }

    private void startPlayer() {
        player = new ShakeRotateController((Activity) context, binding.imgOk);
        player.startRotation();
    }

    @Override
    public void initListener() {
        binding.imgOk.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        // Without a callback the click does nothing, and the dialog is not dismissed either.
        if (callback != null) {
            callback.onReloadStart();
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // player is still null if the dialog stops before the posted startPlayer has run.
        if (player != null) {
            player.stopRotation();
        }
    }
}
