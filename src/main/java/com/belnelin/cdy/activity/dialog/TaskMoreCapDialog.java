/*
 * Shows a task result dialog for a multi-step task. Alongside the voucher banner, reward line,
 * action button and task card shared with the other task dialogs, it lays out upload steps in a
 * horizontal list scrolled to the current step. initData binds the views, runs the four refreshes,
 * then builds the list from the inherited uploadSteps and taskIndex. The back key and outside taps
 * cannot cancel it, and its task card has no click listener.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.task.adapter.UploadStepAdapter;

import java.util.List;

public class TaskMoreCapDialog extends BaseDialog {

    private View rootView;
    private TextView prizeText;
    private TextView statusText;
    private TextView cardDesText;
    private LinearLayout cardDesLayout;
    private LinearLayout cardTopLayout;
    private RecyclerView taskRecyclerView;
    private UploadStepAdapter taskAdapter;
    private TextView bottomTitleText;
    private TextView bottomDesText;
    private TextView bottomPrizeText;
    private SimpleDraweeView logoImage;
    private LinearLayout bottomDataLayout;
    private TextView cardText;
    private LinearLayout cardLayout;

    /**
     * Forwards all arguments to BaseDialog unchanged; here the steps and taskIndex come before the
     * offsets, and initData reads them through the inherited uploadSteps and taskIndex.
     */
    public TaskMoreCapDialog(Activity context, int screenWidth, ReloadCallback callback, boolean flag, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity tomorrowCard, boolean completed, List<TaskUploadStepEntity> data, int taskIndex, float offsetX, float offsetY) {
        super(context, screenWidth, callback, flag, task, tickets, tomorrowCard, completed, data, taskIndex, offsetX, offsetY);
    }

    @Override
    public void initData() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        rootView = findViewById(R.id.v_root);
        imageView = findViewById(R.id.img_close);
        imageView.setOnClickListener(this);

        // The root width is screenWidth minus 76, so a screenWidth of 1080 gives 1004.
        DisplayUtil.setViewWidth(activity, rootView, screenWidth - 76);

        taskRecyclerView = findViewById(R.id.task_rv);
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
        // No click listener is registered on bottomDataLayout, so onClick has no branch for it.
        bottomDataLayout = findViewById(R.id.ll_bottom_data);

        cardText = findViewById(R.id.tv_card);
        cardLayout = findViewById(R.id.ll_card);

        refreshVoucherTip();
        refreshButtonText();
        refreshCardReward();
        refreshBottomInfo();

        // Steps are laid out horizontally in list order, and the adapter also receives taskIndex.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        taskRecyclerView.setLayoutManager(layoutManager);
        taskAdapter = new UploadStepAdapter(activity, taskIndex);
        taskRecyclerView.setAdapter(taskAdapter);
        // uploadSteps must be non-null, because size() is called on it without a check. An empty
        // list leaves the adapter with no items and skips the scroll. Otherwise item taskIndex is
        // placed at the leading edge with zero offset, so a taskIndex of 2 shows the third step
        // first.
        if (uploadSteps.size() > 0) {
            taskAdapter.setItems(uploadSteps);
            ((LinearLayoutManager) taskRecyclerView.getLayoutManager()).scrollToPositionWithOffset(taskIndex, 0);
        }
    }

    /**
     * Today's unused tickets take precedence. Tomorrow's vouchers are shown only when tickets is
     * null or empty and tomorrowCard carries a non-empty adVouchers. Float
     * concatenation keeps one decimal, so vouchers of 1.5 and 2 read "2张3.5元".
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
     * The label branches match the tv_status handling in onClick. Unlike the sibling dialogs, the
     * prize total of offsetX plus offsetY is formatted with 2 passed instead of 1.
     */
    private void refreshButtonText() {
        if (!flag) {
            statusText.setText("去领取额外" + AppHelper.getInstance().getTodayTaskPrize() + "元" + " >>");
        } else {
            if (!completed) statusText.setText("去签到领钱 >>");
            else statusText.setText("继续赚钱 >>");
        }
        prizeText.setText(StringUtil.formatFloat(offsetX + offsetY, 2) + "");
    }

    /**
     * The card line appears only when offsetX is positive; the float is printed by concatenation,
     * so 3 reads 3.0.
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
     * A null task hides the card. A blank logo, title or subtitle keeps the layout's content, and
     * the income is formatted with 2 passed and, unlike the sibling dialogs, shown without a +
     * prefix.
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
            bottomPrizeText.setText(incomeAll + "");
        } else {
            bottomDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The id checks cover the close icon, the status button and the voucher banner; the bottom
        // card has no case because it never gets this listener.
        int i = v.getId();
        if (i == R.id.img_close) {
            dismiss();
        } else if (i == R.id.tv_status) {
            if (!flag) {
                ActivityLauncher.openTodayTask(activity, 0);
            } else {
                if (!completed) ActivityLauncher.openCommenSignPlain(activity);
                else activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_main"));
            }
            dismiss();
        } else if (i == R.id.ll_card_des) {
            ActivityLauncher.openCardTicket(activity, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_more_cap;
    }

}
