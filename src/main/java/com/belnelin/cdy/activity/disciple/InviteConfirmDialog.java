/*
 * Shows a small confirm/cancel dialog whose confirm button hands control back to the caller
 * through ReloadCallback.onReloadStart. The invitee list uses that call to send its confirm
 * request. The layout is inflated in initView and its two buttons are wired in initListener.
 */
package com.belnelin.cdy.activity.disciple;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.TotalDiscipleBinding;
import com.belnelin.cdy.dialog.BaseDialog;

/**
 * 徒弟收益-确认/取消确认弹窗
 */
public class InviteConfirmDialog extends BaseDialog<TotalDiscipleBinding> {

    public InviteConfirmDialog(Activity context, ReloadCallback callback) {
        super(context, callback);
    }

    @Override
    public void configWindow(WindowManager.LayoutParams mLp) {
        // Converts 270 dp to pixels for the current screen density.
        mLp.width = DisplayUtil.dp2px(context, 270);
    }

    @Override
    public void initView() {
        binding2 = TotalDiscipleBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    @Override
    public void initListener() {
        binding2.tvNo.setOnClickListener(view -> onCancelClicked(view));
        binding2.tvYes.setOnClickListener(view -> onConfirmClicked(view));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // The callback runs before dismiss, so the caller's request starts while the dialog is
        // still open.
        callback.onReloadStart();
        dismiss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}
