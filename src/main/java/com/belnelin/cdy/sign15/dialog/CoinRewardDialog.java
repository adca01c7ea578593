/*
 * Shows a fixed-width dialog whose number field displays the coin count passed in. Each of its two
 * buttons notifies the optional ReloadCallback and then dismisses: one calls onReloadStart and the
 * other calls onReloadEnd. The base class calls configWindow, initView, initData and initListener,
 * and binding2 must be inflated in initView before initData and initListener use it.
 */
package com.belnelin.cdy.sign15.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.ReissueTicketBinding;
import com.belnelin.cdy.dialog.BaseDialog;

public class CoinRewardDialog extends BaseDialog<ReissueTicketBinding> {
    private int coin;

    public CoinRewardDialog(Activity activity, int coin, ReloadCallback callback) {
        super(activity, false, false, callback);
        this.coin = coin;

    }

    @Override
    public void configWindow(WindowManager.LayoutParams lp) {
        // The 270 dp width is converted to pixels, so the dialog keeps the same physical size at
        // any screen density.
        lp.width = DisplayUtil.dip2px(context, 270);
    }

    @Override
    public void initView() {
        binding2 = ReissueTicketBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }


    @Override
    public void initData() {
        // Joining with an empty string turns the int into text, so 25 is shown as "25".
        binding2.tvNum.setText("" + coin);

    }

    @Override
    public void initListener() {
        // tvOk leads to onCancelClick, which reports onReloadStart, and tvCancel leads to
        // onConfirmClick, which reports onReloadEnd.
        binding2.tvOk.setOnClickListener(v -> onCancelClick(v));
        binding2.tvCancel.setOnClickListener(v -> onConfirmClick(v));
    }

    @Override
    public void onClick(View v) {
    }

    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onReloadStart();
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onReloadEnd();
        }
        dismiss();
    }
}
