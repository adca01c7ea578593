/*
 * Shows the result of a task answer in a dialog that the back key and outside taps cannot cancel.
 * initData binds every view, fills the top voucher banner, then switches between a success and a
 * failure layout on extra, and finally fills the bottom task card and the action button. Every
 * value it reads (flag, completed, task, tickets, tomorrowCard, offsetX, offsetY, extra, activity,
 * screenWidth) is inherited from BaseDialog, so initData assumes these are set before it runs. One
 * onClick handles every click, and each button label is paired with the screen that button opens.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

import java.util.List;

public class TaskAnswerStatusDialog extends BaseDialog {

    private View rootView;
    private TextView prizeText;
    private TextView statusText;
    private TextView answerFailText;
    private ImageView successImage;
    private ImageView failImage;
    private TextView answerDesText;
    private TextView cardDesText;
    private LinearLayout cardDesLayout;
    private LinearLayout cardTopLayout;
    private LinearLayout prizeLayout;
    private SimpleDraweeView logoImage;
    private TextView bottomDesText;
    private TextView bottomTitleText;
    private TextView bottomPrizeText;
    private LinearLayout bottomDataLayout;
    private TextView cardText;
    private LinearLayout cardLayout;
    /**
     * successView and failView are toggled together with successImage and failImage, so after
     * initData exactly one of the two pairs is visible.
     */
    private View successView;
    private View failView;

    /**
     * Passes every argument to BaseDialog unchanged; here taskIndex follows the two offsets, an
     * order unlike that of the sibling dialogs' constructors.
     */
    public TaskAnswerStatusDialog(Activity context, int screenWidth, ReloadCallback callback, boolean flag, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity tomorrowCard, boolean completed, float offsetX, float offsetY, int taskIndex) {
        super(context, screenWidth, callback, flag, task, tickets, tomorrowCard, completed, offsetX, offsetY, taskIndex);
    }

    @Override
    public void initData() {
        // With both cancel paths off, this class dismisses the dialog only from the close icon or
        // the status button.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        successImage = findViewById(R.id.img_success);
        failImage = findViewById(R.id.img_fail);
        successView = findViewById(R.id.view_success);
        failView = findViewById(R.id.view_fail);
        answerDesText = findViewById(R.id.tv_answer_des);
        rootView = findViewById(R.id.v_root);

        prizeLayout = findViewById(R.id.ll_prize);
        answerFailText = findViewById(R.id.tv_answer_fail);
        // imageView is inherited rather than declared here; it holds the close icon whose click
        // dismisses the dialog.
        imageView = findViewById(R.id.img_close);
        imageView.setOnClickListener(this);

        // The root width is the screen width less 76, so a screenWidth of 1080 gives 1004.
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

        // The voucher banner is filled before the branch because it appears in both the success
        // and the failure states.
        refreshVoucherTip();
        // 修改文字内容
        if (extra == 2) {
            // This branch runs only when extra equals 2; any other value, including 0, selects the
            // failure layout.
            answerDesText.setText("乘胜追击，继续赚更多");
            prizeLayout.setVisibility(View.VISIBLE);
            answerFailText.setVisibility(View.GONE);
            // refreshCardReward is called only on success, so the failure branch has to hide
            // cardLayout itself.
            refreshCardReward();
            successImage.setVisibility(View.VISIBLE);
            successView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            failImage.setVisibility(View.GONE);
        } else {
            answerDesText.setText("再接再厉，答案就在应用中");
            cardLayout.setVisibility(View.GONE);
            prizeLayout.setVisibility(View.GONE);
            answerFailText.setVisibility(View.VISIBLE);
            successImage.setVisibility(View.GONE);
            successView.setVisibility(View.GONE);
            failImage.setVisibility(View.VISIBLE);
            failView.setVisibility(View.VISIBLE);
        }
        // Both calls run after the branch, so the bottom card and the button label are the same in
        // either state.
        refreshBottomInfo();
        refreshButtonText();
    }

    /**
     * Sums voucherNum over today's unused tickets, or over tomorrowCard.adVouchers when there are
     * no tickets, and hides the banner when neither has entries. The float sum is printed by
     * string concatenation, so 1.5 and 2 read 3.5, and a whole sum of 3 reads 3.0.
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
     * The label follows the same flag and completed branches as the tv_status case in onClick, so
     * changing one side means changing the other. The prize is offsetX plus offsetY, so 1.5 and
     * 0.5 give 2 before StringUtil formats it with the 1 passed.
     */
    private void refreshButtonText() {
        if (!flag) {
            statusText.setText(String.format("去领取额外%s元 >>", AppHelper.getInstance().getTodayTaskPrize()));
        } else {
            if (!completed) statusText.setText("去签到领钱 >>");
            else statusText.setText("继续赚钱 >>");
        }
        prizeText.setText(String.format("%s", StringUtil.formatFloat(offsetX + offsetY, 1)));
    }

    /**
     * Shows the card line only for a positive offsetX; %s prints the boxed float, so 2 reads 2.0.
     */
    private void refreshCardReward() {
        if (offsetX > 0) {
            cardLayout.setVisibility(View.VISIBLE);
            cardText.setText(String.format("奖励卡已+%s", offsetX));
        } else {
            cardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null task hides the whole bottom block, and a hidden view gets no clicks, so
     * openTaskByType is never reached from here with a null task. An empty logo, title or subtitle
     * leaves that view as the layout set it, while the income is always shown with a + prefix.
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
            // There are three targets: today's task list when flag is false, the sign-in page when
            // flag is true but completed is false, and otherwise a broadcast with the to-main
            // action.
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
        return R.layout.dialog_task_one_answer_status;
    }

}
