/*
 * Shows a reward summary with the reward amount, an optional ticket line, and a link to the
 * card-ticket screen. initData takes the ticket line from newTickets first and falls back to
 * unusedTickets only when there are no new ones. When neither list has entries, that section is
 * hidden. The lists and amounts arrive through the constructor and are read only when the dialog
 * is created.
 */
package com.belnelin.cdy.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.FinishDialogBinding;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.manager.ActivityLauncher;

import java.util.List;

/**
 * 抵用券提示弹窗
 */
public class TicketRewardDialog extends BaseDialog<FinishDialogBinding> {

    public TicketRewardDialog(Activity context, float voucherAddMoney, float rewardMoney, List<TicketEntity> unusedTickets, List<TicketEntity> newTickets, ReloadCallback callback) {
        super(context,callback);
        this.voucherAddMoney = voucherAddMoney;
        this.rewardMoney = rewardMoney;
        this.unusedTickets = unusedTickets;
        this.newTickets = newTickets;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams paramss) {
        paramss.width = DisplayUtil.dpToPx(context,300);
    }

    @Override
    public void initView() {
        binding2 = FinishDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    /**
     * Running sum of voucherNum over whichever ticket list is shown; it starts at 0 and is only
     * added to in initData.
     */
    private float voucherTotal;
    private float voucherAddMoney;//抵用金增加数
    private float rewardMoney;//当前奖励金额
    private List<TicketEntity> unusedTickets;//未使用红包
    private List<TicketEntity> newTickets;//新获得的红包
    @Override
    public void initData() {
        // A null list and an empty list are treated the same way and fall through to the unused
        // tickets.
        if(newTickets != null && newTickets.size() > 0) {
            binding2.layoutGone.setVisibility(View.VISIBLE);

            for (int i = 0; i < newTickets.size(); i++) {
                TicketEntity ticketEntity = newTickets.get(i);
                voucherTotal = voucherTotal + ticketEntity.voucherNum;
            }

            // voucherTotal is a float formatted with %s, so two tickets worth 5 and 3 give a count
            // of 2 and a total printed as 8.0.
            binding2.tvDes.setText(String.format("恭喜获得%d张%s元的奖励卡", newTickets.size(),voucherTotal));
        } else {
            if (unusedTickets != null && unusedTickets.size() > 0) {
                for (int i = 0; i < unusedTickets.size(); i++) {
                    TicketEntity ticketEntity = unusedTickets.get(i);
                    voucherTotal = voucherTotal + ticketEntity.voucherNum;
                }

                binding2.layoutGone.setVisibility(View.VISIBLE);
                binding2.tvDes.setText(String.format("今日有%d张%s元的奖励卡未使用", unusedTickets.size(),voucherTotal));
            } else
                binding2.layoutGone.setVisibility(View.GONE);
        }
        binding2.tvMoney.setText(String.format("+%s", StringUtil.formatFloat(rewardMoney,2)));
        // Only a positive voucherAddMoney shows layoutMain; zero or a negative value hides it.
        if(voucherAddMoney > 0){
            binding2.layoutMain.setVisibility(View.VISIBLE);
            binding2.cardMoney.cardText.setText(String.format("奖励卡已+%s", StringUtil.formatFloat(voucherAddMoney,1)));
        }
        else
            binding2.layoutMain.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        binding2.tvLook.setOnClickListener(this::onGoToTicketCenter);
        binding2.tvOk.setOnClickListener(this::onCloseClick);
        binding2.imgClose.setOnClickListener(this::onDismissClick);
    }

    @Override
    public void onClick(View v) {
    }

    private void onGoToTicketCenter(View v) {
        // The cast holds because the constructor only accepts an Activity.
        ActivityLauncher.openCardTicket((Activity) context, 0);
        dismiss();
    }

    private void onCloseClick(View v)
    {
        dismiss();
    }

    private void onDismissClick(View v) { dismiss(); }
}
