/*
 * Builds a non-cancelable result dialog for an answer task, using only values the constructor
 * hands to BaseDialog. initData binds the views and then fills them in a fixed order: the card
 * tip, then the status link and the total prize, then the success or failure block chosen by extra
 * == 2. After that come the task summary and a horizontal answer list scrolled to taskIndex.
 * onClick uses the same flag and completed branches as showTaskStatus, so the link text and where
 * it leads stay in step.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.task.adapter.AnswerDialogAdapter;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.AnswerDialogEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

import java.util.List;

public class TaskCapAnswerDialog extends BaseDialog {
    private ImageView successImage, failImage;
    private TextView prizeText, statusText;
    private TextView cardDesText, bottomPrizeText, bottomTitleText, bottomDesText, cardText;
    private LinearLayout cardDesLayout, cardLayout, prizeLayout;
    private LinearLayout cardTopLayout, bottomDataLayout;
    private SimpleDraweeView logoImage;
    private View successView, failView, rootView;
    private TextView answerFailText;
    private AnswerDialogAdapter taskAdapter;
    private RecyclerView taskRecyclerView;

    public TaskCapAnswerDialog(Activity context, int layoutRes, ReloadCallback reloadCallback, boolean flag,
                               TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity tomorrowCard, boolean completed,
                               List<AnswerDialogEntity> taskPrize, int totalAmount, float offsetX, float offsetY, int extra) {
        super(context, layoutRes, reloadCallback, flag, task, tickets, tomorrowCard, completed, taskPrize, totalAmount, offsetX, offsetY, extra);
    }

    @Override
    public void initData() {
        // Back presses and outside taps cannot close it. Only the close image or the status link
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        rootView = findViewById(R.id.v_root);
        imageView = findViewById(R.id.img_close);
        imageView.setOnClickListener(this);
        DisplayUtil.setViewWidth(activity, rootView, screenWidth- 76);
        taskRecyclerView = (RecyclerView) findViewById(R.id.task_rv);
        successImage = findViewById(R.id.img_success);
        failImage = findViewById(R.id.img_fail);
        failView = findViewById(R.id.view_fail);
        successView = findViewById(R.id.view_success);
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
        cardText = findViewById(R.id.tv_card);
        cardLayout = findViewById(R.id.ll_card);
        prizeLayout = findViewById(R.id.ll_prize);
        answerFailText = findViewById(R.id.tv_answer_fail);
        showCardTips();
        showTaskStatus();
        // Only extra == 2 counts as success. Any other value, including 0, takes the failure path,
        // which hides the card reward row without checking offsetX.
        if (extra == 2) {
            prizeLayout.setVisibility(View.VISIBLE);
            answerFailText.setVisibility(View.GONE);
            showResult(true);
            showCardReward();
        } else {
            cardLayout.setVisibility(View.GONE);
            showResult(false);
            prizeLayout.setVisibility(View.GONE);
            answerFailText.setVisibility(View.VISIBLE);
        }
        showBottomData();
        LinearLayoutManager rewardLayoutMangaer = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        taskRecyclerView.setLayoutManager(rewardLayoutMangaer);
        // taskIndex is passed to the adapter and is also the scroll target below.
        taskAdapter = new AnswerDialogAdapter(activity, taskIndex);
        taskRecyclerView.setAdapter(taskAdapter);
        // With a null or empty answers list, the adapter gets no items and no scroll is attempted.
        if (answers != null && answers.size() > 0) {
            taskAdapter.setItems(answers);
            // The cast holds because the manager was set just above. The item at taskIndex is
            // aligned with the start edge of the list.
            LinearLayoutManager layoutManager = (LinearLayoutManager) taskRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(taskIndex, 0);
        }
    }

    private void showCardTips() {
        // Unused tickets take precedence over tomorrow's cards. A tomorrowCard without an
        // adVouchers list hides the tip.
        if (tickets != null && tickets.size() > 0) {
            // Voucher values are summed as a float, so tickets worth 5 and 3 print as "8.0" in the
            // tip, and 5 plus 3.5 print as "8.5".
            float cardWorth = 0;
            for (int i = 0; i < tickets.size(); i++) {
                cardWorth += tickets.get(i).voucherNum;
            }
            cardDesText.setText("今日有" + tickets.size() +"张" + cardWorth + "元的奖励卡未使用");
            cardTopLayout.setVisibility(View.VISIBLE);
        } else {
            // This branch is reached only when there are no unused tickets. Each null check guards
            // the next dereference.
            if (tomorrowCard != null && tomorrowCard.adVouchers != null && tomorrowCard.adVouchers.size() > 0) {
                float cardWorthT = 0;
                for (int i = 0; i < tomorrowCard.adVouchers.size(); i++) {
                    cardWorthT += tomorrowCard.adVouchers.get(i).voucherNum;
                }
                cardDesText.setText("恭喜您获得" + tomorrowCard.adVouchers.size() + "张" + cardWorthT + "元的奖励卡");
                cardTopLayout.setVisibility(View.VISIBLE);
            } else {
                cardTopLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showTaskStatus() {
        // There are three labels. flag false shows the extra prize from AppHelper. flag true shows
        // the sign-in label when not completed, and the continue label otherwise. onClick must
        // branch the same way.
        if (!flag) {
            statusText.setText("去领取额外" + AppHelper.getInstance().getTodayTaskPrize() + "元 >>");
        } else {
            if (!completed) {
                statusText.setText("去签到领钱 >>");
            } else {
                statusText.setText("继续赚钱 >>");
            }
        }
        // The prize shown is offsetY plus offsetX. For example, 1.5 and 0.3 pass about 1.8 to
        // formatFloat, with 1 as its digit argument.
        prizeText.setText("" + StringUtil.formatFloat(offsetY + offsetX, 1));
    }

    private void showCardReward() {
        // Called only on the success path. A positive offsetX such as 1.5 shows "+1.5" after the
        // card label; zero or less hides the row.
        if (offsetX > 0) {
            cardLayout.setVisibility(View.VISIBLE);
            cardText.setText("奖励卡已+" + offsetX);
        } else {
            cardLayout.setVisibility(View.GONE);
        }
    }

    private void showBottomData() {
        // A null task hides the whole bottom block. Inside it, an empty logo, title or subtitle
        // leaves the layout default in place rather than clearing it.
        if (task != null) {
            bottomDataLayout.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(task.logo)) {
                ImageLoader.loadImage(logoImage, Uri.parse(task.logo));
            }
            if (StringUtil.isNotEmpty(task.title)) {
                bottomTitleText.setText(task.title);
            }
            if (StringUtil.isNotEmpty(task.subTitle)) {
                bottomDesText.setText(task.subTitle);
            }
            // Total income is formatted with 2 as the digit argument and shown with a leading plus
            // sign.
            String prize = StringUtil.formatFloat(task.incomeAll, 2);
            AppHelper.getInstance().setDinTypeface(activity, bottomPrizeText);
            bottomPrizeText.setText("+" + prize);
        } else {
            bottomDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles each view together with its paired image, so exactly one of the success and failure
     * sets is visible.
     */
    private void showResult(boolean isSuccess) {
        if (isSuccess) {
            successView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            successImage.setVisibility(View.VISIBLE);
            failImage.setVisibility(View.GONE);
        } else {
            successView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            successImage.setVisibility(View.GONE);
            failImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.img_close) {
            dismiss();
        } else if (vid == R.id.tv_status) {
            // Navigation mirrors showTaskStatus, so the label the user saw decides where the tap
            // goes.
            if (!flag) {
                ActivityLauncher.openTodayTask(activity, 0);
            } else {
                if (!completed) {
                    ActivityLauncher.openCommenSignPlain(activity);
                }else {
                    // In the finished case the tap only broadcasts this action and opens no screen
                    // itself.
                    activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_main"));
                }
            }
            // Every status tap closes the dialog after starting the navigation.
            dismiss();
        } else if (vid == R.id.ll_card_des) {
            // The card tip opens the card ticket screen but leaves the dialog open.
            ActivityLauncher.openCardTicket(activity, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_more_cap_answer;
    }
}
