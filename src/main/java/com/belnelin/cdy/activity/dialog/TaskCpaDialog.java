/*
 * Shows a task result dialog that the back key and outside taps cannot cancel. It has a voucher
 * banner on top, a reward line, an action button and a card for the task below. initData binds the
 * views and then fills them from state inherited from BaseDialog: tickets, tomorrowCard, flag,
 * completed, offsetX, offsetY and task. Unlike the answer-status dialog it has no success or
 * failure switch, so the card reward line depends only on offsetX.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

import java.util.List;

public class TaskCpaDialog extends BaseDialog {

    private View rootView;
    private TextView prizeText;
    private TextView statusText;
    private TextView cardDesText;
    private LinearLayout cardDesLayout;
    private LinearLayout cardTopLayout;
    private SimpleDraweeView logoImage;
    private TextView bottomDesText;
    private TextView bottomTitleText;
    private TextView bottomPrizeText;
    private LinearLayout bottomDataLayout;
    private TextView cardText;
    private LinearLayout cardLayout;


    /**
     * Forwards everything to BaseDialog unchanged; position sits before the two offsets here, and
     * nothing in this class reads it.
     */
    public TaskCpaDialog(Activity context, int screenWidth, ReloadCallback callback, boolean flag, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity tomorrowCard, boolean completed, int position, float offsetX, float offsetY) {
        super(context, screenWidth, callback, flag, task, tickets, tomorrowCard, completed, position, offsetX, offsetY);
    }

    @Override
    public void initData() {
        // Back key and outside taps are disabled, so within this class only the close icon and the
        // status button end the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        rootView = findViewById(R.id.v_root);
        imageView = findViewById(R.id.img_close);
        imageView.setOnClickListener(this);

        // The width is screenWidth minus 76, so a screenWidth of 720 gives 644.
        DisplayUtil.setViewWidth(activity, rootView, screenWidth - 76);

        prizeText = findViewById(R.id.tv_prize);
        statusText = findViewById(R.id.tv_status);
        statusText.setOnClickListener(this);

        cardDesText = findViewById(R.id.tv_card_des);
        cardDesLayout = findViewById(R.id.ll_card_des);
        cardDesLayout.setOnClickListener(this);
        cardTopLayout = findViewById(R.id.ll_card_top);

        bottomTitleText = findViewById(R.id.tv_bottom_title);
        bottomDesText = findViewById(R.id.tv_bottom_des);
        bottomPrizeText = findViewById(R.id.tv_bottom_prize);
        AppHelper.getInstance().setDinTypeface(activity, bottomPrizeText);
        logoImage = findViewById(R.id.simpleDraweeView);
        bottomDataLayout = findViewById(R.id.ll_bottom_data);
        bottomDataLayout.setOnClickListener(this);

        cardText = findViewById(R.id.tv_card);
        cardLayout = findViewById(R.id.ll_card);

        // The four refresh calls write to separate views, so their order does not change the
        // result.
        refreshVoucherTip();
        refreshButtonText();
        refreshCardReward();
        refreshBottomInfo();
    }

    /**
     * Prefers today's tickets when that list is non-empty, falls back to tomorrowCard.adVouchers,
     * and otherwise hides the banner. The count is the list size and the amount is the float sum,
     * so vouchers of 2 and 3 give 2张5.0元.
     */
    private void refreshVoucherTip() {
        float voucherNum = 0;
        if (tickets != null && tickets.size() > 0) {
            for (int i = 0; i < tickets.size(); i++) {
                voucherNum += tickets.get(i).voucherNum;
            }
            cardDesText.setText("今日有" + tickets.size() + "张" + voucherNum + "元的奖励卡未使用");
            cardTopLayout.setVisibility(View.VISIBLE);
        } else if (tomorrowCard != null && tomorrowCard.adVouchers != null && tomorrowCard.adVouchers.size() > 0) {
            for (int i = 0; i < tomorrowCard.adVouchers.size(); i++) {
                voucherNum += tomorrowCard.adVouchers.get(i).voucherNum;
            }
            cardDesText.setText("恭喜您获得" + tomorrowCard.adVouchers.size() + "张" + voucherNum + "元的奖励卡");
            cardTopLayout.setVisibility(View.VISIBLE);
        } else {
            cardTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The label mirrors the tv_status branches in onClick. The prize is offsetX plus offsetY
     * passed to StringUtil.formatFloat with 1, so 0.5 and 1 give a total of 1.5 before formatting.
     */
    private void refreshButtonText() {
        if (!flag) {
            statusText.setText("去领取额外" + AppHelper.getInstance().getTodayTaskPrize() + "元" + " >>");
        } else {
            if (!completed) statusText.setText("去签到领钱 >>");
            else statusText.setText("继续赚钱 >>");
        }
        prizeText.setText(StringUtil.formatFloat(offsetX + offsetY, 1) + "");

    }

    /**
     * A positive offsetX shows the card line, and zero or a negative value hides it; the float is
     * printed by concatenation, so a whole 1 reads 1.0.
     */
    private void refreshCardReward() {
        if (offsetX > 0) {
            cardLayout.setVisibility(View.VISIBLE);
            cardText.setText("奖励卡已+" + offsetX);
        } else {
            cardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null task hides the bottom card, and a hidden view gets no clicks, so openTaskByType is
     * not reached from here with a null task. A blank logo, title or subtitle keeps the layout's
     * content, and the income is formatted with 2 passed and shown with a + prefix.
     */
    private void refreshBottomInfo() {
        if (task != null) {
            bottomDataLayout.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(task.logo))
                ImageLoader.loadImage(logoImage, Uri.parse(task.logo));
            if (StringUtil.isNotEmpty(task.title))
                bottomTitleText.setText(task.title);
            if (StringUtil.isNotEmpty(task.subTitle))
                bottomDesText.setText(task.subTitle);
            String incomeAll = StringUtil.formatFloat(task.incomeAll, 2);
            AppHelper.getInstance().setDinTypeface(activity, bottomPrizeText);
            bottomPrizeText.setText("+" + incomeAll);
        } else {
            bottomDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.ll_bottom_data:
                ActivityLauncher.openTaskByType(activity, task, "");
                break;
            // When flag is false this opens today's tasks; when flag is true and the task is not
            // completed it opens sign-in; when flag is true and completed it sends the to-main
            // broadcast.
            case R.id.tv_status:
                if (!flag) {
                    ActivityLauncher.openTodayTask(activity, 0);
                } else {
                    if (!completed) ActivityLauncher.openCommenSignPlain(activity);
                    else activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_main"));
                }
                dismiss();
                break;
            case R.id.ll_card_des:
                ActivityLauncher.openCardTicket(activity, 0);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_one_cpa;
    }

}
