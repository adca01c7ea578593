/*
 * Shows the outcome of a claim from an EveryDayHongBaoLinquEntity: the amount received, the
 * running total, the day count and a payout status line. Its single button, tvClaim, is wired in
 * initData rather than in the empty initListener. That button calls the callback's onReloadStart
 * and then dismisses.
 */
package com.belnelin.cdy.everydayhongbao.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.HongbaoClaimSuccessDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoLinquEntity;

/**
 * 领取结果
 */
public class EveryDayReceivedDialog extends BaseDialog<HongbaoClaimSuccessDialogBinding> {

    private EveryDayHongBaoLinquEntity entity;

    public EveryDayReceivedDialog(Activity context, EveryDayHongBaoLinquEntity entity, ReloadCallback callback) {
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
        binding2 = HongbaoClaimSuccessDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // With a null entity the labels keep their layout text. The button below is still wired,
        // so the dialog can always be closed.
        if (entity != null) {
            binding2.tvPrize.setText(StringUtil.formatFloat(entity.receiveMoney, 2));

            binding2.tvTotalPrize.setText(StringUtil.formatFloat(entity.redSumMoney,2));
            binding2.tvDay.setText("" + entity.redCount);

            // A cashProcess of 0 shows the message that WeChat review is pending and can be
            // checked in the withdrawal records. Any other value shows that the money was credited
            // to the WeChat change of nickName.
            if (entity.cashProcess == 0) {
                binding2.tvStatus.setText("微信审核中，可在提现记录查看");
            } else {
                binding2.tvStatus.setText("已入账微信“" + entity.nickName + "”零钱");
            }
        }
        binding2.tvClaim.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onClick(View v) {

    }

    private void onCloseClick(View v) {
        // This reports onReloadStart, not onReloadEnd, whenever a callback is present.
        if (callback != null) {
            this.callback.onReloadStart();
        }

        dismiss();
    }
}
