/*
 * Shows the amount currently claimable from an EveryDayHongBaoEntity and lets the user go on or
 * close. Listeners are attached in initData after the label is filled, instead of in the empty
 * initListener. tvGo reports onReloadStart and imgClose reports onReloadEnd, and each then
 * dismisses.
 */
package com.belnelin.cdy.everydayhongbao.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.HongbaoWaitDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoEntity;

/**
 * 显示当前可领取金额
 */
public class EveryDayRewardDialog extends BaseDialog<HongbaoWaitDialogBinding> {

    /**
     * Read only in initData, for currentReceiveMoney.
     */
    private EveryDayHongBaoEntity entity;

    public EveryDayRewardDialog(Activity context, EveryDayHongBaoEntity entity, ReloadCallback callback) {
        super(context, false, false, callback);
        this.entity = entity;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams p) {
        p.dimAmount = 0.6f;
        p.width = DisplayUtil.dpToPx(context, 270);
    }

    @Override
    public void initView() {
        binding2 = HongbaoWaitDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // entity must be non-null, because there is no null guard before this read.
        binding2.tvPrize.setText(StringUtil.formatFloat(entity.currentReceiveMoney, 2));

        binding2.tvGo.setOnClickListener(this::onConfirmClick);

        binding2.imgClose.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The callback is optional; with a null one, either button still closes the dialog.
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
