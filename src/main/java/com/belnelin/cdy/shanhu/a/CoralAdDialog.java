/*
 * Dialog showing a task's reward next to an ad supplied separately from the task. The task
 * provides the description and prize, the CoralAD provides the icon, title and description, and
 * the ad model is passed to the ad container. Task and ad are checked independently, so either can
 * be null while the other still fills its part. initView must inflate the binding before initData,
 * initListener or setMessage run.
 */
package com.belnelin.cdy.shanhu.a;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.tz.sdk.coral.ad.CoralAD;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.ShanhuBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.entity.task.TaskEntity;

public class CoralAdDialog extends BaseDialog<ShanhuBinding> {
    private TaskEntity task;
    private CoralAD ad;

    public CoralAdDialog(Context context, TaskEntity task, CoralAD coralAD, ReloadCallback callback) {
        super(context, false, false, callback);
        this.task = task;
        this.ad = coralAD;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams lp) {
        // Uses the same 270 dp width, converted to pixels, as the other task dialogs.
        lp.width = DisplayUtil.dp2px(context, 270);
    }

    @Override
    public void initView() {
        binding = ShanhuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        if (task != null) {
            if (StringUtil.isNotEmpty(task.subTitle)) {
                binding.tvDes.setText(task.subTitle);
            }
            // The prize shows without a plus sign here, unlike the reward dialogs.
            binding.tvPrize.setText(StringUtil.formatFloat(task.stepOne, 2));
        }
        if (ad != null) {
            if(StringUtil.isNotEmpty(ad.getIcon())){
                ImageLoader.loadImage(binding.imgAdLogo, Uri.parse(ad.getIcon()));
            }

            if(StringUtil.isNotEmpty(ad.getTitle())){
                binding.tvAdTitle.setText(ad.getTitle());
            }
            if(StringUtil.isNotEmpty(ad.getDescription())){
                binding.tvAdDes.setText(ad.getDescription());
            }
            // The model is handed to the container even if the icon, title and description were
            // all empty.
            binding.adContainer.setAdModel(ad);
        }
    }


    /**
     * Null or empty text leaves the status view unchanged; unlike AdTaskDialog, no exception is
     * caught.
     */
    public void setMessage(String msg) {
        if (StringUtil.isNotEmpty(msg)) {
            binding.tvStatus.setText(msg);
        }
    }


    @Override
    public void initListener() {
        // Only the close icon is wired, and it just dismisses.
        binding.imgClose.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        dismiss();
    }


    @Override
    public void onClick(View v) {

    }
}
