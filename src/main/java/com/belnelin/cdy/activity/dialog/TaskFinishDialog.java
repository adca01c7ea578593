/*
 * Non-cancelable popup that shows the task prize, the reward prize and their sum, plus one action
 * button. The button label and action are chosen by extra (1 to 4). The button pulses through an
 * infinite scale animation, which onStop cancels so it does not keep running after the dialog
 * stops.
 */
package com.belnelin.cdy.activity.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.jaltetix.comm_dealer.util.StringUtil;

/**
 * 今日任务完成弹窗，展示奖励金额
 */
public class TaskFinishDialog extends BaseDialog {

    private TextView okButton;
    private ImageView closeButton;
    private TextView rewardText;
    /**
     * Kept in fields so cancelAnimators can stop them. Both repeat forever.
     */
    private ObjectAnimator scaleXAnimator, scaleYAnimator;

    private TextView totalPrizeText;
    private TextView taskPrizeText;

    public TaskFinishDialog(Activity activity, int extra, ReloadCallback callback, float taskPrize, float rewardPrize, int continuous) {
        super(activity, extra, callback, taskPrize, rewardPrize, continuous);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_today_task_finish;
    }

    @Override
    public void initData() {

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);

        totalPrizeText = (TextView) findViewById(R.id.tv_zong_prize);
        rewardText = (TextView) findViewById(R.id.tv_reward_prize);
        taskPrizeText = (TextView) findViewById(R.id.tv_task_prize);

        // ratioY is shown as the task prize and ratioX as the reward, each formatted to 2 places.
        // The total line adds them before formatting, so for example 1.5 and 0.3 give a 1.8 total.
        taskPrizeText.setText(StringUtil.formatFloat(ratioY, 2));
        rewardText.setText(StringUtil.formatFloat(ratioX, 2));
        totalPrizeText.setText(StringUtil.formatFloat((ratioX + ratioY), 2));

        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);

        // Extra values outside 1 to 4 keep the layout's own button text, and their tap only
        // dismisses.
        if (extra == 1) {
            okButton.setText("再次开启今日任务 >>");
        } else if (extra == 2) {
            okButton.setText("去签到领钱 >>");
        } else if (extra == 3) {
            okButton.setText("继续赚钱  >> ");
        } else if (extra == 4) {
            okButton.setText("继续赚钱  >> ");
        }

        /**
         * 每次进行脉冲效果
         */
        startPulseAnimation(okButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                // Dismisses first in every case. Extra 3 and 4 then broadcast the go-to-main
                // action and finish the hosting activity.
                if (extra == 1) {
                    if (callback != null) {
                        callback.onReloadStart();
                    }
                } else if (extra == 2) {
                    ActivityLauncher.openCommenSignPlain(activity);
                } else if (extra == 3) {
                    activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_main"));
                    activity.finish();
                } else if (extra == 4) {
                    activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_main"));
                    activity.finish();
                }
                break;
        }
    }

    private void startPulseAnimation(View view) {
        // Scales from 1.05 to 1 and back. REVERSE with INFINITE repeat makes a continuous pulse,
        // each half lasting the 1000 ms set on the AnimatorSet.
        scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.05f, 1f);
        scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.05f, 1f);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet scaleAnim = new AnimatorSet();
        scaleAnim.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnim.setDuration(1000);
        scaleAnim.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // 停止动画
        cancelAnimators();
    }

    /**
     * Cancels each animator and nulls its field, so a second call does nothing.
     */
    private void cancelAnimators() {

        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
            scaleXAnimator = null;
        }

        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
            scaleYAnimator = null;
        }
    }
}
