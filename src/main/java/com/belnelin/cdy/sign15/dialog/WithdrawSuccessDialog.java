/*
 * Confirms a withdrawal in a 244 dp wide window. It shows the amount and a status line chosen by
 * status. Its single button reports onReloadStart to the optional callback and then dismisses.
 */
package com.belnelin.cdy.sign15.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.CommonOneDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;

public class WithdrawSuccessDialog extends BaseDialog<CommonOneDialogBinding> {
    private float amount;
    private int status;

    public WithdrawSuccessDialog(Activity activity, float amount, int status, ReloadCallback callback) {
        super(activity, false, false, callback);
        this.amount = amount;
        this.status = status;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams lp) {
        lp.width = DisplayUtil.dip2px(context, 244);
    }

    @Override
    public void initView() {
        binding2 = CommonOneDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }


    @Override
    public void initData() {
        // %s prints the float's default form, so 10f is shown as "10.0".
        binding2.tvMoney.setText(String.format("%s", amount));
        // Statuses 0, 1 and 2 each set their own message. Any other value leaves tvPrizeStatus
        // with its text from the layout.
        if (status == 0) {
            binding2.tvPrizeStatus.setText("微信审核中，提现记录可查看");
        } else if (status == 1) {
            binding2.tvPrizeStatus.setText("已入账【登录微信】零钱账户");
        } else if (status == 2) {
            binding2.tvPrizeStatus.setText("已入账幸运蛙余额");
        }
    }

    @Override
    public void initListener() {
        binding2.tvTask.setOnClickListener(v -> onConfirmClick(v));
    }

    @Override
    public void onClick(View v) {
    }

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onReloadStart();
        }
        dismiss();
    }
}
