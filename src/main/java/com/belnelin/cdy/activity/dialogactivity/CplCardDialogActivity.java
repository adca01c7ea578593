/*
 * Shows a centred, full-width, dialog-styled activity that reports the money just earned, any card
 * bonus, and a preview of a reward card. onCreate reads five intent extras: the bonus, the earned
 * amount, a type, and today's and tomorrow's ticket lists. initViews then fills the card preview
 * from today's first ticket, or from tomorrow's first ticket when today's list is empty. It also
 * toggles the tip text, the more button and the close image. Every handled tap finishes the
 * activity, and onDestroy may send a broadcast to the task screen.
 */
package com.belnelin.cdy.activity.dialogactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.manager.AppHelper;

import java.util.List;

public class CplCardDialogActivity extends FragmentActivity implements View.OnClickListener, ContentSource {

    private Activity activity;
    private View viewLeft;
    private View viewRight;
    private TextView tagTips;
    private TextView priceText;
    private TextView nameText;
    private TextView statusText;
    private TextView moreButton;
    private TextView cardText;

    private ImageView selectImage;

    private int type;
    private TextView moneyText;
    /**
     * Always shown as a "+" amount, with 2 passed to formatFloat as the digit count.
     */
    private float earnedMoney;
    /**
     * Controls the bonus row: a value above 0 shows it and a value of 0 or less hides it.
     */
    private float cardBonus;
    /**
     * Only element 0 is shown in full, but the size of the list appears in the tag line.
     */
    private List<TicketEntity> todayTicket;
    private LinearLayout rootLayout;
    private LinearLayout bonusLayout;
    private View lineView;
    private TextView tomorrowTip;
    private ImageView closeImage;
    private List<TicketEntity> tomorrowTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cpl_card_activity);

        // Float extras default to 0, so when no bonus is passed the bonus row is hidden and the
        // earned money is formatted from 0.
        cardBonus = getIntent().getFloatExtra("com.belnelin.cdy.key_data", 0);
        earnedMoney = getIntent().getFloatExtra("com.belnelin.cdy.key_data2", 0);
        // This is an unchecked cast. An absent extra gives null, and initViews checks for null
        // before each use of the list.
        todayTicket = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.cdy.key_data4");
        type = getIntent().getIntExtra("com.belnelin.cdy.key_data3", 1);
        tomorrowTicket = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.cdy.key_data5");
        activity = this;

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        rootLayout = this.findViewById(R.id.layout);
        rootLayout.setOnClickListener(this);
        tomorrowTip = this.findViewById(R.id.tv_tomorrow);
        closeImage = this.findViewById(R.id.img_close);
        // Hidden by default, and shown only in the branch where there are tickets for tomorrow but
        // none for today.
        closeImage.setVisibility(View.GONE);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CplCardDialogActivity.this.finish();
            }
        });
        bonusLayout = this.findViewById(R.id.layout1);
        lineView = this.findViewById(R.id.line);
        // Sets a software layer, so this divider is drawn without hardware acceleration.
        lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        viewLeft = this.findViewById(R.id.view_left);
        viewRight = this.findViewById(R.id.view_right);
        nameText = this.findViewById(R.id.tv_name);
        priceText = this.findViewById(R.id.tv_price);
        AppHelper.getInstance().setDinTypeface(activity, priceText);

        statusText = this.findViewById(R.id.tv_status);
        moneyText = this.findViewById(R.id.tv_money);
        AppHelper.getInstance().setDinTypeface(activity, moneyText);
        tagTips = this.findViewById(R.id.tv_tag_tips);
        moreButton = this.findViewById(R.id.tv_more);
        cardText = this.findViewById(R.id.tv_card);
        selectImage = this.findViewById(R.id.img_select);

        // When both lists are null or empty, the card name, price, status and tags keep their
        // layout defaults, and only the money and bonus lines are set.
        if ((todayTicket != null && todayTicket.size() > 0) || (tomorrowTicket != null && tomorrowTicket.size() > 0)) {

            // Today's list takes priority. If both lists have tickets, the price and name come
            // from today's first ticket, and tomorrow's first ticket appears only in the tip line.
            if (todayTicket != null && todayTicket.size() > 0) {
                priceText.setText("¥" + StringUtil.formatFloat(todayTicket.get(0).voucherNum, 1));
                // Scopes 0 and 4 both map to the card0 string. Any scope that is not listed leaves
                // the name text as it was.
                switch (todayTicket.get(0).voucherScope) {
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
                    default:
                        break;
                }

                // An unknown tomorrow scope sets no tip text, but the tip is still made visible
                // and keeps its layout text.
                if (tomorrowTicket != null && tomorrowTicket.size() > 0) {
                    switch (tomorrowTicket.get(0).voucherScope) {
                        case 0:
                            tomorrowTip.setText("你又获得1张「金牌」奖励卡(明日可用)");
                            break;
                        case 1:
                            tomorrowTip.setText("你又获得1张「银牌」奖励卡(明日可用)");
                            break;
                        case 2:
                            tomorrowTip.setText("你又获得1张「铜牌」奖励卡(明日可用)");
                            break;
                        case 4:
                            tomorrowTip.setText("你又获得1张「金牌」奖励卡(明日可用)");
                            break;
                        default:
                            break;
                    }
                    tomorrowTip.setVisibility(View.VISIBLE);
                } else
                    tomorrowTip.setVisibility(View.GONE);

                statusText.setText("注：今日可用");
                moreButton.setVisibility(View.VISIBLE);
                closeImage.setVisibility(View.GONE);
                // For example, three tickets today put the count 3 into the tag line.
                tagTips.setText("# 今日还有" + todayTicket.size() + "张未使用的奖励卡 #");
            } else if (tomorrowTicket != null && tomorrowTicket.size() > 0) {
                priceText.setText("¥" + StringUtil.formatFloat(tomorrowTicket.get(0).voucherNum, 1));
                switch (tomorrowTicket.get(0).voucherScope) {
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
                    default:
                        break;
                }

                statusText.setText("注：明日可用");
                moreButton.setVisibility(View.GONE);
                closeImage.setVisibility(View.VISIBLE);
                tagTips.setText("# 恭喜你又获得" + tomorrowTicket.size() + "张奖励卡 #");
                tomorrowTip.setVisibility(View.GONE);
            }
        }
        // For example, an earnedMoney of 1.5 is passed to formatFloat with 2 digits, and a "+" is
        // put in front of the result.
        moneyText.setText("+" + StringUtil.formatFloat(earnedMoney, 2));

        if (cardBonus > 0) {
            bonusLayout.setVisibility(View.VISIBLE);
            cardText.setText("奖励卡已+" + StringUtil.formatFloat(cardBonus, 1));
        } else
            bonusLayout.setVisibility(View.GONE);

        moreButton.setOnClickListener(this);

        viewLeft.setOnClickListener(this);
        viewRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // All three handled cases simply call finish(). Any follow-up action runs in onDestroy,
        // whichever way the activity closes.
        switch (view.getId()) {
            case R.id.tv_more:
                finish();
                break;
            case R.id.layout:
                finish();
                break;
            case R.id.view_left:
            case R.id.view_right:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag defaults to false when it was never stored, so the broadcast is sent until
        // "new_task_one" is set to true.
        if (!YdApplication.getInstance().getBoolean("new_task_one", false))
            this.sendBroadcast(new Intent("com.belnelin.cdy.action_to_task_activity"));
    }
}
