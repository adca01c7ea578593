/*
 * Dialog that shows a reward amount in a TuiaBinding layout; tapping tvMore notifies the
 * ReloadCallback and closes the dialog.
 */
package com.belnelin.cdy.welfare;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.TuiaBinding;
import com.belnelin.cdy.dialog.BaseDialog;

public class RewardDialog extends BaseDialog<TuiaBinding> {
    private float rewardAmount;

    public RewardDialog(Context context, float rewardAmount, ReloadCallback callback) {
        super(context, false, false, callback);
        this.rewardAmount = rewardAmount;
    }

    @Override
    public void initView() {
        // initData and initListener both read binding, so they rely on this having run first.
        binding = TuiaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void configWindow(WindowManager.LayoutParams lp) {
    }

    @Override
    public void initData() {
        // Float concatenation: 1.5f gives "+1.5元" and 2f gives "+2.0元".
        binding.tvMoney.setText("+"+rewardAmount+"元");
    }

    @Override
    public void initListener() {
        binding.tvMore.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onConfirmClick(View v) {
        // With a null callback the tap does nothing, and the dialog is not dismissed either.
        if (null != callback) {
            callback.onReloadStart();
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
