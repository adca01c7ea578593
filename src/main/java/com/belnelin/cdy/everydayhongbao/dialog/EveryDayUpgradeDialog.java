/*
 * Reports a raised reward from an EveryDayTiShengEntity and whether it counts toward today's or
 * tomorrow's packet, judged from the EveryDayHongBaoEntity. The watched flag given at construction
 * drives both the tvGo label and whether tvGo notifies the callback, which keeps the two in step.
 * imgClose always sends onReloadEnd. tvGo sends onReloadStart only while watched is false.
 */
package com.belnelin.cdy.everydayhongbao.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.HongbaoRaiseSuccessDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayTiShengEntity;
import com.belnelin.cdy.manager.AppHelper;

/**
 * 提升收益
 */
public class EveryDayUpgradeDialog extends BaseDialog<HongbaoRaiseSuccessDialogBinding> {

    private EveryDayTiShengEntity upgradeEntity;
    private EveryDayHongBaoEntity redPacket;
    /**
     * Public, so callers may read or change it. onConfirmClick reads it at click time, while the
     * label uses the value it had when initData ran.
     */
    public boolean watched;

    public EveryDayUpgradeDialog(Activity context, EveryDayHongBaoEntity redPacket,boolean watched,  EveryDayTiShengEntity upgradeEntity, ReloadCallback callback) {
        super(context, false, false, callback);
        this.upgradeEntity = upgradeEntity;
        this.watched = watched;
        this.redPacket = redPacket;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams p) {
        p.dimAmount = 0.6f;
        p.width = DisplayUtil.dpToPx(context, 270);
    }

    @Override
    public void initView() {
        binding2 = HongbaoRaiseSuccessDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        AppHelper.getInstance().applyStrikeThrough(binding2.tvYuanPrize);

        // A null upgradeEntity leaves the three amount labels at their layout text. tvYuanPrize
        // has still had applyStrikeThrough called on it just above.
        if (upgradeEntity != null) {
            binding2.tvTotalPrize.setText(StringUtil.formatFloat(upgradeEntity.receiveMoney, 2));
            binding2.tvPrize.setText(StringUtil.formatFloat(upgradeEntity.upMoney, 2));

            binding2.tvYuanPrize.setText("原" + StringUtil.formatFloat(upgradeEntity.initialMoney, 2) + "元");
        }

        // true gives an acknowledging label; false gives a prompt to keep watching the video.
        if (watched) {
            binding2.tvGo.setText("了解了～");
        } else {
            binding2.tvGo.setText("继续观看视频 >>");
        }

        if (redPacket != null) {
           // Any non-zero currentStatus means today's packet; exactly 0 means tomorrow's.
           if (redPacket.currentStatus !=0) {
               binding2.tvTodayStatus.setText("已计入今日红包");
           } else {
               binding2.tvTodayStatus.setText("已计入明日红包");
           }
        }

        binding2.tvGo.setOnClickListener(this::onConfirmClick);

        binding2.imgClose.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onClick(View v) {

    }

    private void onConfirmClick(View v) {

        // When watched is true, confirming only closes the dialog and sends no callback.
        if (!watched) {
            if (callback != null) {
                this.callback.onReloadStart();
            }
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
