/*
 * Shows a fixed-content dialog, 270 dp wide over a 60% background dim, whose two buttons report
 * the user's choice to a ReloadCallback and then close it. tvGo maps to onReloadStart and imgClose
 * maps to onReloadEnd. A null callback is skipped, but the dialog still dismisses.
 */
package com.belnelin.cdy.everydayhongbao.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.HongbaoRaiseDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;

public class EveryDayConfirmDialog extends BaseDialog<HongbaoRaiseDialogBinding> {
    public EveryDayConfirmDialog(Activity context, ReloadCallback callback) {
        super(context, false, false, callback);
    }

    @Override
    public void configWindow(WindowManager.LayoutParams p) {
        p.dimAmount = 0.6f;
        p.width = DisplayUtil.dpToPx(context, 270);
    }

    @Override
    public void initView() {
        binding2 = HongbaoRaiseDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    @Override
    public void initListener() {
        // Button wiring reads binding2, so initView must have inflated the layout before this
        // runs.
        binding2.tvGo.setOnClickListener(this::onConfirmClick);

        binding2.imgClose.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The callback is notified before dismiss, so it runs while the dialog is still showing.
     */
    private void onConfirmClick(View v) {
        if (callback != null) {
            this.callback.onReloadStart();
        }

        dismiss();
    }


    private void onCancelClick(View v) {
        if (callback != null) {
            this.callback.onReloadEnd();
        }

        dismiss();
    }
}
