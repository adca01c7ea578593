/*
 * Shows a sign-in reward with the amount in two text views, and picks the background, link text
 * and link action by rewardType and completed. When records is non-null, its first two entries
 * fill a pulsing line of text. Otherwise a container spins without end, and onStart and onStop
 * restart and cancel that rotation as the dialog shows and hides. Back and outside touches do not
 * cancel it, so only its buttons close it, or for type 4 a tap on the root.
 */
package com.belnelin.cdy.sign15.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.account.AccountRecordActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.common.BetConstants;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

import java.util.List;

public class SignRewardDialog extends Dialog implements BetConstants {
    private LinearLayout rootLayout, animContainer;
    private ImageView backgroundImage, closeButton;
    private TextView moneyText, moneyText1, taskText;
    private ObjectAnimator rotateAnimator;
    private float amount;
    private Context context;

    private int rewardType;
    private ActionCallback callback;
    private ImageView bgDataImage;
    private LinearLayout dataLayout;
    private LinearLayout noDataLayout;
    private TextView noButton, dataText;
    private LinearLayout fiveDesLayout;
    /**
     * Either null or a list with at least two strings, because initData reads indexes 0 and 1
     * without checking the size.
     */
    private List<String> records;
    /**
     * Picks between the two link texts. For types 1 and 2 it also picks between sending the
     * broadcast and opening today's tasks.
     */
    private boolean completed;

    public SignRewardDialog(Context context, boolean completed, float amount, int rewardType, List<String> list, ActionCallback callback) {
        // Built with the transparent dialog theme from resources.
        super(context, R.style.Theme_TransparentDialog);
        this.amount = amount;
        this.context = context;
        this.rewardType = rewardType;
        this.callback = callback;
        records = list;
        this.completed = completed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_dialog);
        // initView must run first, because initData uses dataLayout, noDataLayout, dataText and
        // animContainer, which initView looks up.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initData has already started the animator when the dialog first shows, so the isStarted
        // check avoids a second start. After onStop has cancelled it, the check lets it start
        // again.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        if (rotateAnimator != null) {
            // Cancelling stops the endless rotation while the dialog is not visible.
            rotateAnimator.cancel();
        }
        super.onStop();
    }

    private void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        bgDataImage = findViewById(R.id.img_bg_data);
        dataLayout = findViewById(R.id.ll_data);
        noDataLayout = findViewById(R.id.ll_no_data);
        noButton = findViewById(R.id.tv_no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dataText = findViewById(R.id.tv_data);
        fiveDesLayout = findViewById(R.id.ll_five_des);
        // Only type 1 shows the five-day description block.
        if (rewardType == 1) {
            fiveDesLayout.setVisibility(View.VISIBLE);
        } else {
            fiveDesLayout.setVisibility(View.GONE);
        }
        rootLayout = findViewById(R.id.v_root);
        backgroundImage = findViewById(R.id.img_bg);
        animContainer = findViewById(R.id.ll_anim);
        closeButton = findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        moneyText = findViewById(R.id.tv_money);
        AppHelper.getInstance().setDinTypeface(context, moneyText);
        // %s prints the float's default text, so 1.5f gives "1.5" and 2f gives "2.0".
        moneyText.setText(String.format("%s", amount));

        moneyText1 = findViewById(R.id.tv_money1);
        AppHelper.getInstance().setDinTypeface(context, moneyText1);
        moneyText1.setText(String.format("%s", amount));


        taskText = findViewById(R.id.tv_task);

        // Close is visible by default. Only type 4 hides it and closes on a tap on the root
        // instead.
        closeButton.setVisibility(View.VISIBLE);
        if (rewardType == 1) {
            //连签5天
            if (records != null) {
                bgDataImage.setImageResource(R.mipmap.qiandao_bg_popup_five);
            } else {
                backgroundImage.setImageResource(R.mipmap.qiandao_bg_popup_five);
            }
            if (completed) {
                taskText.setText("去赚更多钱 >>");
            } else {
                taskText.setText("去领取今日任务奖励 >>");
            }
        } else if (rewardType == 2) {
            //新手签到
            if (records == null) {
                backgroundImage.setImageResource(R.mipmap.qiandao_bg_popup_new);
            }
            if (completed) {
                taskText.setText("去赚更多钱 >>");
            } else {
                taskText.setText("去领取今日任务奖励 >>");
            }
        } else if (rewardType == 3) {
            // 连续打卡奖励
            backgroundImage.setImageResource(R.mipmap.daka_bg_popup);
            taskText.setText("查看详情 >");

        } else if (rewardType == 4) {
            // 新人签到 领到签到卡
            backgroundImage.setImageResource(R.mipmap.qiandao_bg_popup_new);
            taskText.setText("去领新人奖励卡 >");
            closeButton.setVisibility(View.GONE);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        taskText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link acts by type and then always dismisses. Type 3 opens
                // AccountRecordActivity. Type 4, and types 1 and 2 when completed, send the
                // "action_to_cpl" broadcast unless the stored "is_cpl" flag is 1. Types 1 and 2
                // when not completed open today's tasks. Any other type only dismisses.
                if (rewardType == 3) {
                    //打卡奖励跳转到资金明细
                    context.startActivity(new Intent(context, AccountRecordActivity.class));
                } else if (rewardType == 4) {
                    //新人签到卡
                    int isCpl = YdApplication.getInstance().getInt("is_cpl", 0);
                    if (isCpl != 1) {
                        context.sendBroadcast(new Intent("com.belnelin.cdy.action_to_cpl"));
                    }
                } else if (rewardType == 1) {
                    if (completed) {
                        int isCpl = YdApplication.getInstance().getInt("is_cpl", 0);
                        if (isCpl != 1) {
                            context.sendBroadcast(new Intent("com.belnelin.cdy.action_to_cpl"));
                        }
                    } else {
                        // This cast requires the dialog's context to be an Activity.
                        ActivityLauncher.openTodayTask((Activity) context, 0);
                    }
                } else if (rewardType == 2) {
                    if (completed) {
                        int isCpl = YdApplication.getInstance().getInt("is_cpl", 0);
                        if (isCpl != 1) {
                            context.sendBroadcast(new Intent("com.belnelin.cdy.action_to_cpl"));
                        }
                    } else {
                        ActivityLauncher.openTodayTask((Activity) context, 0);
                    }
                }

                dismiss();
            }
        });
    }

    private void initData() {
        if (records != null) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            dataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // Fills the two placeholders from records in order, so ["3", "0.5"] puts 3 into the
            // first and 0.5 into the second.
            dataText.setText(String.format("抽奖%s次额外再赚%s元 >", records.get(0), records.get(1)));


            // Grows to 104 percent around the view's centre in 300 ms, then reverses, and repeats
            // without end to give a pulse.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.04f, 1.0f, 1.04f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            dataText.startAnimation(scaleAnimation);
        } else {
            dataLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            animContainer.setVisibility(View.VISIBLE);
            // Rotates from 0 to 359 degrees every 3000 ms at constant speed, repeating without
            // end.
            rotateAnimator = ObjectAnimator.ofFloat(animContainer, "rotation", 0f, 359f);
            rotateAnimator.setRepeatCount(Animation.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(3000);
            rotateAnimator.start();
        }
    }
}
