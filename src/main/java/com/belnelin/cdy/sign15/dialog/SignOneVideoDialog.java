/*
 * A full-width dialog that shows a reward amount and how many videos are left, based on a counter
 * stored under "sp_sign_one_video_num" in YdApplication. initData chooses a red-packet layout or a
 * cash layout depending on whether amount is below 1, then fills in the remaining count. The
 * confirm button reports onReloadStart and dismisses, while a tap on the root only dismisses.
 */
package com.belnelin.cdy.sign15.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.SignOneVideoBinding;
import com.belnelin.cdy.dialog.BaseDialog;

public class SignOneVideoDialog extends BaseDialog<SignOneVideoBinding> {
    private float amount;
    private int totalCount;
    private int watchedCount;

    public SignOneVideoDialog(Activity activity, float amount, int totalCount, ReloadCallback callback) {
        super(activity, false, false, callback);
        this.amount = amount;
        this.totalCount = totalCount;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams lp) {
        lp.width = screenWidth;
    }

    @Override
    public void initView() {
        binding2 = SignOneVideoBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }


    @Override
    public void initData() {
        // An amount below 1, such as 0.5, uses the red-packet layout; 1 and above use the cash
        // layout.
        if (amount < 1) {
            binding2.redPacketLayout.setVisibility(View.VISIBLE);
            binding2.cashLayout.setVisibility(View.GONE);
            // Float concatenation uses Java's default form, so 0.5 becomes "0.5元".
            binding2.amountText.setText(amount + "元");
        } else {
            binding2.redPacketLayout.setVisibility(View.GONE);
            binding2.cashLayout.setVisibility(View.VISIBLE);
            binding2.cashAmountText.setText(amount + "元");
        }
        // amountText is set again after the branch, so it holds the amount even when its layout is
        // hidden.
        binding2.amountText.setText(amount + "元");
        // The stored count of videos already watched; it is 0 when nothing has been stored.
        watchedCount = YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
        // With nothing watched the label reads as a full day's count and shows totalCount.
        // Otherwise the label changes and the remaining count is shown.
        if (watchedCount == 0) {
            binding2.todayLabel.setText("今日完成 ");
            binding2.countText.setText(totalCount + "");
        } else {
            // For example, totalCount 5 with 2 watched shows 3. The result is negative if the
            // stored count is higher than totalCount.
            int num = totalCount - watchedCount;
            binding2.todayLabel.setText("再完成 ");
            binding2.countText.setText(num + "");
        }
    }

    @Override
    public void initListener() {
        binding2.bottomLayout.confirmButton.setOnClickListener(v -> onPrimaryClick(v));
        binding2.rootLayout.setOnClickListener(v -> onSecondaryClick(v));
    }

    @Override
    public void onClick(View v) {
    }

    private void onPrimaryClick(View view) {
        if (callback != null) {
            callback.onReloadStart();
        }
        dismiss();
    }

    private void onSecondaryClick(View view) {
        dismiss();
    }
}
