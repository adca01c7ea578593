/*
 * Shows a centered, full-width dialog about reward cards, built from six Intent extras that
 * onCreate reads into fields before initViews fills the views. initViews must run after
 * setContentView and after the extras are stored, because every view state comes from those
 * fields. onClick closes the dialog and, when the app-wide "new_task_one" flag is set, broadcasts
 * to the upload or main screen. Closing by any route reaches onDestroy, which broadcasts to the
 * task screen only when that flag is off.
 */
package com.belnelin.cdy.activity.dialogactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.manager.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务成功Dialog
 */
public class ASoDialogActivity extends FragmentActivity implements View.OnClickListener, ContentSource {
    private LinearLayout rootLayout;
    private TextView moreText, secondMoreText;
    private View leftView, rightView;
    private Activity activity;
    /**
     * The empty list is replaced in onCreate by the extra; initViews reads only element 0's
     * reward, so the sender must pass a non-empty list.
     */
    private List<TaskUploadStepEntity> taskSteps = new ArrayList<>();
    private TextView prizeText;
    private LinearLayout cardLayout;
    private TextView cardText;
    /**
     * From extra key_data3, default 0; a positive value shows cardLayout and is also added into
     * the total prize.
     */
    private float rewardAmount;
    private TextView tomorrowText;
    private LinearLayout contentLayout;
    private int sourceType;
    private View lineView;
    private TextView nameText, statusText;
    private TextView priceText;
    //今日获得
    private List<TicketEntity> ticketList;
    /**
     * Any value other than 1 or 2 leaves statusText and both "more" buttons as the layout defines
     * them.
     */
    private int state;//状态。1：今日可用，2：明日可用
    //明日可领
    private List<TicketEntity> secondTicketList;
    private TextView tagText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error("奖励已发放5", System.currentTimeMillis() + "");
        // An absent list extra leaves the field null; initViews null-checks both ticket lists.
        taskSteps = (List<TaskUploadStepEntity>) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        sourceType = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
        rewardAmount = getIntent().getFloatExtra("com.belnelin.cdy.key_data3", 0);
        ticketList = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.cdy.key_data4");
        state = getIntent().getIntExtra("com.belnelin.cdy.key_data5", 0);
        secondTicketList = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.cdy.key_data6");
        setContentView(R.layout.aso_dialog_activity);
        activity = this;
        // Set after setContentView so the window spans the screen width but wraps its content
        // height.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.layout);
        rootLayout.setOnClickListener(this);
        tomorrowText = (TextView) findViewById(R.id.tv_tomorrow);
        leftView = findViewById(R.id.view_left);
        rightView = findViewById(R.id.view_right);
        prizeText = (TextView) findViewById(R.id.tv_prize);
        cardLayout = (LinearLayout) findViewById(R.id.layout_card);
        cardText = (TextView) findViewById(R.id.tv_card);
        secondMoreText = (TextView) findViewById(R.id.tv_more1);
        tagText = (TextView) findViewById(R.id.tv_tag_tips);
        moreText = (TextView) findViewById(R.id.tv_more);
        contentLayout = (LinearLayout) findViewById(R.id.layout1);
        lineView = findViewById(R.id.line);
		lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        nameText = (TextView) findViewById(R.id.tv_name);
        priceText = (TextView) findViewById(R.id.tv_price);
        statusText = (TextView) findViewById(R.id.tv_status);
        // The ticket block shows when at least one list has cards. Today's list takes precedence
        // for price and name; tomorrow's first card then only adds the extra line.
        if ((ticketList != null && ticketList.size() > 0) || (secondTicketList != null && secondTicketList.size() > 0)) {
            contentLayout.setVisibility(View.VISIBLE);
            AppHelper.getInstance().setDinTypeface(activity, priceText);
            if (ticketList != null && ticketList.size() > 0) {//今天获得奖励卡
                // Only the first ticket is shown; its voucherNum goes through
                // StringUtil.formatFloat with 1 as the digit argument and gets a "¥" prefix.
                priceText.setText("¥" + StringUtil.formatFloat(ticketList.get(0).voucherNum, 1));
                // Scope 4 gets the same name as scope 0, and scope 1 or 2 gets its own string. Any
                // other scope leaves nameText unchanged.
                switch (ticketList.get(0).voucherScope) {
                    case 0:
                        nameText.setText(R.string.card0);
                        break;
                    case 1:
                        nameText.setText(R.string.card1);
                        break;
                    case 2:
                        nameText.setText(R.string.card2);
                        break;
                    case 4:
                        nameText.setText(R.string.card0);
                        break;
                }
                // The tomorrow line appears only when both lists have cards; its wording is chosen
                // from the first tomorrow card's scope, with scope 4 worded like scope 0.
                if (secondTicketList != null && secondTicketList.size() > 0) {//明天获得奖励卡
                    switch (secondTicketList.get(0).voucherScope) {
                        case 0:
                            tomorrowText.setText("你又获得1张「金牌」奖励卡(明日可用)");
                            break;
                        case 1:
                            tomorrowText.setText("你又获得1张「银牌」奖励卡(明日可用)");
                            break;
                        case 2:
                            tomorrowText.setText("你又获得1张「铜牌」奖励卡(明日可用)");
                            break;
                        case 4:
                            tomorrowText.setText("你又获得1张「金牌」奖励卡(明日可用)");
                            break;
                    }
                    tomorrowText.setVisibility(View.VISIBLE);
                } else {
                    tomorrowText.setVisibility(View.GONE);
                }
                // Counts every card in today's list, e.g. three tickets give "今日还有3张".
                tagText.setText("# 今日还有" + ticketList.size() + "张未使用的奖励卡 #");
            } else {//只有明日获得的奖励卡了
                tomorrowText.setVisibility(View.GONE);
                priceText.setText("¥" + StringUtil.formatFloat(secondTicketList.get(0).voucherNum, 1));
                switch (secondTicketList.get(0).voucherScope) {
                    case 0:
                        nameText.setText(R.string.card0);
                        break;
                    case 1:
                        nameText.setText(R.string.card1);
                        break;
                    case 2:
                        nameText.setText(R.string.card2);
                        break;
                    case 4:
                        nameText.setText(R.string.card0);
                        break;
                }
                tagText.setText("# 恭喜你又获得" + secondTicketList.size() + "张奖励卡 #");
            }
            // State 1 offers tv_more1, which leads to the main screen, and state 2 offers tv_more,
            // which leads to upload; only one of them is shown.
            if (state == 1) {//状态。1：今日可用，2：明日可用
                statusText.setText("注：今日可用");
                moreText.setVisibility(View.GONE);
                secondMoreText.setVisibility(View.VISIBLE);
            } else if (state == 2) {
                statusText.setText("注：明日可用");
                secondMoreText.setVisibility(View.GONE);
                moreText.setVisibility(View.VISIBLE);
            }
        } else {
            // Without any tickets only tv_more is offered and the ticket block is hidden, whatever
            // the state.
            moreText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }

        if (rewardAmount > 0) {
            cardLayout.setVisibility(View.VISIBLE);
            cardText.setText("奖励卡已+" + StringUtil.formatFloat(rewardAmount, 1));
        } else {
            cardLayout.setVisibility(View.GONE);
        }
        float totalPrize;
        // The headline adds the card reward to the first step's reward. For example, rewardAmount
        // 1.5 and a step reward of 2 give 3.5, shown with "+" and "元" around it.
        totalPrize = rewardAmount + taskSteps.get(0).reward;
        prizeText.setText("+" + StringUtil.formatFloat(totalPrize, 1) + "元");
        // The root layout got its listener in the view lookups above; these four are attached
        // after all visibility changes.
        moreText.setOnClickListener(this);
        secondMoreText.setOnClickListener(this);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        Logger.error("奖励已发放6", System.currentTimeMillis() + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog finishes first. With the flag set, an upload broadcast follows; the
            // flag-off case relies on onDestroy's broadcast instead.
            case R.id.tv_more:
                finish();
                if (YdApplication.getInstance().getBoolean("new_task_one",false)) {
                    sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
                }
                break;
            // A tap outside the content closes the dialog only when the flag is off; with the flag
            // set the dialog stays open.
            case R.id.layout:
                if (YdApplication.getInstance().getBoolean("new_task_one",false)) {

                } else {
                    finish();
                }
                break;
            case R.id.tv_more1:
                finish();
                // Today's first card decides the key_data code over tomorrow's. Scope 0 or 4 gives
                // 1, scope 1 or 2 gives 2, and any other scope sends no extra.
                if (YdApplication.getInstance().getBoolean("new_task_one",false)) {
                    // Any exception while building or sending the broadcast is printed and
                    // swallowed, and the dialog is already finishing.
                    try {
                        Intent intent = new Intent("com.belnelin.cdy.action_to_main");
                        if (ticketList != null && ticketList.size() > 0) {
                            switch (ticketList.get(0).voucherScope) {
                                case 0:
                                    intent.putExtra("com.belnelin.cdy.key_data", 1);
                                    break;
                                case 1:
                                case 2:
                                    intent.putExtra("com.belnelin.cdy.key_data", 2);
                                    break;
                                case 4:
                                    intent.putExtra("com.belnelin.cdy.key_data", 1);
                                    break;
                            }
                        } else if (secondTicketList != null && secondTicketList.size() > 0) {
                            switch (secondTicketList.get(0).voucherScope) {
                                case 0:
                                    intent.putExtra("com.belnelin.cdy.key_data", 1);
                                    break;
                                case 1:
                                case 2:
                                    intent.putExtra("com.belnelin.cdy.key_data", 2);
                                    break;
                                case 4:
                                    intent.putExtra("com.belnelin.cdy.key_data", 1);
                                    break;
                            }
                        }
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Both side views close the dialog unconditionally.
            case R.id.view_left:
            case R.id.view_right:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every close, including tv_more and the side views, so with the flag off
        // each of those paths also notifies the task screen.
        if (!YdApplication.getInstance().getBoolean("new_task_one",false)) {
            sendBroadcast(new Intent("com.belnelin.cdy.action_to_task_activity"));
        }
    }
}
