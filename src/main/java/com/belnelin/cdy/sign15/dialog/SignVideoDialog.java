/*
 * Asks the user to finish the remaining videos to claim a reward, and renders an HTML message into
 * tvMoney through RichTextHelper. The remaining count is totalVideos minus the
 * "sp_sign_one_video_num" counter from YdApplication. tvYes reports onReloadStart and tvNo reports
 * onReloadEnd, and both then dismiss. configWindow leaves the base window parameters as they are.
 */
package com.belnelin.cdy.sign15.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.SignDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.util.RichTextHelper;

public class SignVideoDialog extends BaseDialog<SignDialogBinding> {
    private int totalVideos;
    private float amount;
    /**
     * Built in initData, then handed to RichTextHelper.
     */
    String htmlText;

    public SignVideoDialog(Activity activity, int totalVideos, float amount, ReloadCallback callback) {
        super(activity, false, false, callback);
        this.totalVideos = totalVideos;
        this.amount = amount;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams lp) {
    }

    @Override
    public void initView() {
        binding2 = SignDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }


    @Override
    public void initData() {
        int sp_sign_one_video_num = YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
        // For example, 5 total with 2 already watched gives 3. A counter missing from storage
        // counts as 0, so the whole total is asked for.
        int num = totalVideos - sp_sign_one_video_num;
        // Below 1 the reward is worded as a red packet, otherwise as cash. Both wordings show the
        // count and the amount in the same highlight colour.
        if (amount < 1) {
            htmlText = "完成<span style=\"color:#fc9153\">" + num + "</span>次视频观看就能直接领取" +
                    "<br/><span style=\"color:#fc9153\">" + amount + "元微信红包</span>，超级简单哦～";
        } else {
            htmlText = "完成<span style=\"color:#fc9153\">" + num + "</span>次视频观看就能直接领取" +
                    "<br/><span style=\"color:#fc9153\">" + amount + "元现金</span>，超级简单哦～";
        }
        RichTextHelper.loadRichText(context, binding2.tvMoney, htmlText);
    }

    @Override
    public void initListener() {
        binding2.tvNo.setOnClickListener(v -> onSecondaryClick(v));
        binding2.tvYes.setOnClickListener(v -> onPrimaryClick(v));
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
        if (callback != null) {
            callback.onReloadEnd();
        }
        dismiss();
    }
}
