package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.sign.adapter.SignDayAdapter;
import com.belnelin.cdy.entity.sign.CommenSignEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

public class SignSuccessDialog extends BaseDialog {
    private TextView actionButton, descText, rewardText, signDayText;
    private ImageView closeImage;
    private CustomRecyclerView recyclerView;
    private SignDayAdapter signAdapter;
    private LinearLayout closeLayout;
    /**
     * Set only when the last day in the list has a non-zero status.
     */
    private boolean cycleEnded;

    public SignSuccessDialog(Activity context, int screenWidth, ReloadCallback callback, CommenSignEntity signEntity, boolean todoAll) {
        super(context, screenWidth, callback, signEntity, todoAll);
    }

    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        closeLayout = (LinearLayout) findViewById(R.id.ll_close);
        closeLayout.setOnClickListener(this);
        signDayText = (TextView) findViewById(R.id.tv_sign_day);
        descText = (TextView) findViewById(R.id.tv_des);
        recyclerView = (CustomRecyclerView) findViewById(R.id.rv_data);
        signAdapter = new SignDayAdapter(activity);
        recyclerView.setAdapter(signAdapter);
        actionButton = (TextView) findViewById(R.id.tv_ok);
        actionButton.setOnClickListener(this);
        closeImage = (ImageView) findViewById(R.id.img_close);
        closeImage.setOnClickListener(this);
        rewardText = (TextView) findViewById(R.id.tv_prize);
        // At least 7 days are required. With fewer, or a null entity, the list, reward and streak
        // keep their layout defaults, but the button text below is still set.
        if (signEntity != null && signEntity.signList != null && signEntity.signList.size() >= 7) {
            for (int i = 0; i < signEntity.signList.size(); i++) {
                // Days with status 0 get view type 31 so the adapter draws them differently. This
                // changes the entity's own items, which other code holding the entity will see.
                // For example, with statuses 1,1,1,0,0,0,0 the last four get type 31, cycleEnded
                // stays false and the streak line shows times.
                if (signEntity.signList.get(i).status == 0) {
                    signEntity.signList.get(i).setViewType(31);
                } else {
                    if (i == signEntity.signList.size() - 1) {
                        cycleEnded = true;
                    }
                }
            }
            signAdapter.setItems(signEntity.signList);
            rewardText.setText("+" + signEntity.reward_sign);
            if (cycleEnded) {
                signDayText.setText("哇好厉害 明天又要开启新的一轮了");
            } else {
                signDayText.setText("已连签" + signEntity.times + "天 中断将重新开始");
            }
        }
        if (flag) {
            actionButton.setText("继续赚钱 >>");
        } else {
            actionButton.setText("去领取今日任务奖励 >>");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_one_no_day_success;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.ll_close:
                dismiss();
                break;

            case R.id.tv_ok:
                if (flag) {
                    // The dialog is dismissed after either action, once the broadcast or the task
                    // screen has been started.
                    activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_main"));
                } else {
                    ActivityLauncher.openTodayTask(activity, 0);
                }
                dismiss();
                break;
        }
    }
}
