/*
 * Non-cancelable dialog that summarizes unused reward cards and offers one follow-up action.
 * updateCardInfo picks today's tickets first, or else tomorrow's vouchers, and shows a count and
 * summed amount. updateStatusText picks the button label from flag and completed. onClick follows
 * the same flag/completed branches, so the label and the navigation always match.
 */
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
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

import java.util.List;

/**
 * 展示奖励卡信息并引导继续领取或赚钱的弹窗
 */
public class CardTicketDialog extends BaseDialog {

    // 卡券
    private LinearLayout cardLayout;
    private TextView cardText;

    private TextView statusText;
    private ImageView closeIcon;
    /**
     * Looked up but given no click listener here. Only cardLayout opens the card list.
     */
    private LinearLayout cardClickLayout;

    public CardTicketDialog(Activity activity, int extra, ReloadCallback callback, boolean completed, List<TicketEntity> ticketEntities, CardTomorrowEntity tomorrowEntity, boolean flag, List<TaskUploadStepEntity> uploadStepEntities, int continuous) {
        super(activity, extra, callback, completed, ticketEntities, tomorrowEntity, flag, uploadStepEntities, continuous);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_photo;
    }

    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        cardClickLayout  = (LinearLayout) findViewById(R.id.ll_card_click);
        statusText = (TextView) findViewById(R.id.tv_status);
        statusText.setOnClickListener(this);
        cardText = (TextView) findViewById(R.id.tv_card);
        closeIcon = (ImageView) findViewById(R.id.img_close);
        closeIcon.setOnClickListener(this);
        cardLayout = (LinearLayout) findViewById(R.id.ll_card);
        cardLayout.setOnClickListener(this);
        // Stores the root view in the base class contentView field.
        contentView = findViewById(R.id.v_root);

        updateCardInfo();
        updateStatusText();
    }

    /**
     * flag false shows the extra-prize prompt. flag true shows sign-in if the task is not
     * completed, otherwise "continue earning".
     */
    private void updateStatusText() {
        if (!flag) {
            statusText.setText("去领取额外" + AppHelper.getInstance().getTodayTaskPrize() + "元 >>");
        } else {
            if (!completed) {
                statusText.setText("去签到领钱 >>");
            } else {
                statusText.setText("继续赚钱 >>");
            }
        }
    }

    /**
     * Today's tickets take priority. Tomorrow's vouchers are only summed when the ticket list is
     * null or empty. For example, tickets of 1.5 and 2 give "今日有2张3.5元的奖励卡未使用". The sum is a
     * float, so it prints with a decimal point, such as "3.0".
     */
    private void updateCardInfo() {
        float sum = 0;
        if (tickets != null && tickets.size() > 0) {
            for (int i = 0; i < tickets.size(); i++) {
                sum = sum + tickets.get(i).voucherNum;
            }
            cardText.setText("今日有" + tickets.size() + "张" + sum + "元的奖励卡未使用");
            cardLayout.setVisibility(View.VISIBLE);
        } else if (tomorrowCard != null && tomorrowCard.adVouchers != null && tomorrowCard.adVouchers.size() > 0) {
            for (int i = 0; i < tomorrowCard.adVouchers.size(); i++) {
                sum = sum + tomorrowCard.adVouchers.get(i).voucherNum;
            }
            cardText.setText("审核通过后可再得" + tomorrowCard.adVouchers.size() + "张" + sum + "元奖励卡");
            cardLayout.setVisibility(View.VISIBLE);
        } else {
            // With no tickets and no vouchers, the card row is hidden and cannot be tapped.
            cardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_status) {
            if (!flag) {
                ActivityLauncher.openTodayTask(activity, 0);
            } else {
                if (!completed) {
                    ActivityLauncher.openCommenSignPlain(activity);
                } else {
                    activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_main"));
                }
            }
            // The dialog closes after any status action. Tapping the card row opens the card
            // screen without closing it.
            dismiss();
        } else if (v.getId() == R.id.img_close) {
            dismiss();
        } else if (v.getId() == R.id.ll_card) {
            ActivityLauncher.openCardTicket(activity, 0);
        }
    }

}
