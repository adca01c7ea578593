/*
 * Offers a red packet from an EveryDayHongBaoEntity, showing the amount on offer next to a
 * struck-through original amount. tvClaim leads to onReloadStart and tvContinue leads to
 * onReloadEnd on the ReloadCallback, each followed by dismiss. With no callback, both buttons only
 * close the dialog.
 */
package com.belnelin.cdy.everydayhongbao.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.HongbaoClaimDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.cdy.manager.AppHelper;

/**
 * 领取红包
 */
public class EveryDayRedPacketDialog extends BaseDialog<HongbaoClaimDialogBinding> {

    private EveryDayHongBaoEntity redPacket;

    public EveryDayRedPacketDialog(Activity context, EveryDayHongBaoEntity redPacket, ReloadCallback callback) {
        super(context, false, false, callback);
        this.redPacket = redPacket;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams p) {
        p.dimAmount = 0.6f;
        p.width = DisplayUtil.dpToPx(context, 270);
    }

    @Override
    public void initView() {
        binding2 = HongbaoClaimDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    @Override
    public void initListener() {
        binding2.tvClaim.setOnClickListener(this::onConfirmClick);

        binding2.tvContinue.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initData() {
        // redPacket must be non-null here, since both labels read it directly.
        binding2.tvPrize.setText(StringUtil.formatFloat(redPacket.currentReceiveMoney, 2));

        // The label is 原 (original), then the formatted currrentInitialMoney, then 元. tvYuan is
        // then passed to applyStrikeThrough, so it reads as the earlier amount.
        binding2.tvYuan.setText("原" + StringUtil.formatFloat(redPacket.currrentInitialMoney, 2) + "元");
        AppHelper.getInstance().applyStrikeThrough(binding2.tvYuan);
    }

    @Override
    public void onClick(View v) {

    }

    private void onConfirmClick(View v) {
        if (callback != null) {
            this.callback.onReloadStart();
        }

        dismiss();
    }


    /**
     * tvContinue is the declining path, so it sends onReloadEnd instead of onReloadStart.
     */
    private void onCancelClick(View v) {
        if (callback != null) {
            this.callback.onReloadEnd();
        }

        dismiss();
    }
}
