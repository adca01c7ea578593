/*
 * Dialog that presents one task's reward offer together with its ad. initData fills the
 * description and prize from the task, then bindAd copies the ad's icon, title and description
 * into the layout and passes the ad model to the ad container. initView must run before initData,
 * initListener and setMessage, since all of them use the binding it inflates. The close icon only
 * dismisses, and the ReloadCallback is handed to the base dialog without being used here.
 */
package com.belnelin.cdy.shanhu.a;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.ShanhuAdShowBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.entity.task.TaskEntity;

public class AdTaskDialog extends BaseDialog<ShanhuAdShowBinding> {
    private TaskEntity task;

    public AdTaskDialog(Context context, TaskEntity task, ReloadCallback callback) {
        super(context, false, false,callback);
        this.task = task;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams lp) {
        // Fixes the dialog width at 270 dp, converted to pixels for the current screen density.
        lp.width = DisplayUtil.dp2px(context, 270);
    }

    @Override
    public void initView() {
        binding = ShanhuAdShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // With a null task nothing is filled and the ad section is skipped too.
        if (task != null) {
            if (StringUtil.isNotEmpty(task.subTitle)) {
                binding.tvDes.setText(task.subTitle);
            }
            binding.tvPrize.setText(StringUtil.formatFloat(task.stepOne, 2));

            bindAd();
        }
    }

    /**
     * Reads the ad from the task itself, unlike CoralAdDialog, which is given the ad separately.
     */
    private void bindAd() {
        if (task.coralAD != null) {
            if (StringUtil.isNotEmpty(task.coralAD.getIcon())) {
                ImageLoader.loadImage(binding.imgAdLogo, Uri.parse(task.coralAD.getIcon()));
            }

            if (StringUtil.isNotEmpty(task.coralAD.getTitle())) {
                binding.tvAdTitle.setText(task.coralAD.getTitle());
            }
            if (StringUtil.isNotEmpty(task.coralAD.getDescription())) {
                binding.tvAdDes.setText(task.coralAD.getDescription());
            }
            binding.adContainer.setAdModel(task.coralAD);
        }
    }


    /**
     * Updates the status line; null or empty text leaves it unchanged.
     */
    public void setMessage(String msg) {
        try {
            if (StringUtil.isNotEmpty(msg)) {
                binding.tvStatus.setText(msg);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initListener() {
        binding.imgClose.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        dismiss();
    }


    /**
     * Clicks are wired one by one in initListener, so this override does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
