/*
 * Reward notice shown for a finished task: it displays the task's reward with a plus sign and
 * offers two ways out. The close icon just dismisses, while the go button first calls the
 * ReloadCallback's onReloadStart and then dismisses, so the caller is told before the dialog
 * closes. initView must inflate the binding before initData and initListener use it.
 */
package com.belnelin.cdy.shanhu.a;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.ShanhuSdkTaskFinishBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.entity.task.TaskEntity;

/**
 * 回调的奖励提示框
 */
public class CallbackRewardDialog extends BaseDialog<ShanhuSdkTaskFinishBinding> {
    private TaskEntity task;

    public CallbackRewardDialog(Context context, TaskEntity task, ReloadCallback callback) {
        super(context, callback);
        this.task = task;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams lp) {
        lp.width = DisplayUtil.dp2px(context, 270);
    }

    @Override
    public void initView() {
        binding = ShanhuSdkTaskFinishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // A null task leaves the prize text as laid out.
        if (task != null) {
            binding.tvPrize.setText(String.format("+%s", StringUtil.formatFloat(task.stepOne, 2)));
        }
    }

    private void onDismissClicked(View view) {
        dismiss();
    }


    @Override
    public void initListener() {
        binding.imgClose.setOnClickListener(this::onDismissClicked);
        binding.tvGo.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * 通知回调后关闭
     */
    private void onConfirmClicked(View v) {
        // A null callback is tolerated; the dialog still closes.
        if (callback != null) {
            callback.onReloadStart();
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {

    }
}
