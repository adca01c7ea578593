/*
 * Reward notice that reuses the task-finish layout but only informs. Both the close icon and the
 * button, whose label initData replaces, dismiss the dialog without calling the ReloadCallback.
 * The prize is shown as the task's reward with a plus sign. initView must inflate the binding
 * before initData and initListener use it.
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

public class RewardDialog extends BaseDialog<ShanhuSdkTaskFinishBinding> {
    private TaskEntity task;

    public RewardDialog(Context context, TaskEntity task, ReloadCallback callback) {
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
        if (task != null) {
            binding.tvPrize.setText(String.format("+%s", StringUtil.formatFloat(task.stepOne, 2)));
        }
        // The label is set whether or not a task was given.
        binding.tvGo.setText("了解了！");
    }

    private void onDismissClicked(View view) {
        dismiss();
    }


    @Override
    public void initListener() {
        binding.imgClose.setOnClickListener(this::onDismissClicked);
        // Unlike CallbackRewardDialog, this button does not notify the callback.
        binding.tvGo.setOnClickListener(this::onUnderstandClicked);
    }

    private void onUnderstandClicked(View view) {
        dismiss();
    }

    @Override
    public void onClick(View v) {

    }
}
