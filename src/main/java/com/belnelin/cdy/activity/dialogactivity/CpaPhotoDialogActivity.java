/*
 * Shows a centered, full-width reward-card dialog whose content depends on two ticket lists and a
 * state read from Intent extras in onCreate. initViews picks the price, name and tag text from the
 * first non-empty list. The state then decides what is visible: 1 offers tv_more, 2 offers a close
 * icon, and 0 hides the ticket block. onClick's tv_more path broadcasts to the upload screen for
 * state 2, or otherwise to the main screen with a code derived from the first ticket's
 * voucherScope.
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
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.manager.AppHelper;

import java.util.List;

public class CpaPhotoDialogActivity extends FragmentActivity implements View.OnClickListener, ContentSource {
    private TextView moreText;
    private View leftView, rightView;
    private Activity activity;
    private float amount, extraAmount;
    private TextView tomorrowText;
    private LinearLayout contentLayout;
    /**
     * Values other than 0, 1 or 2 leave the ticket block, tv_more and the close icon in their
     * layout or earlier states.
     */
    private int state;//状态。1：今日可用，2：审核通过后获得，0：不展示获得奖励卡
    private View lineView;
    private TextView nameText, statusText;
    private TextView priceText;
    //今日获得
    private List<TicketEntity> ticketList;
    //审核通过后获得
    private List<TicketEntity> secondTicketList;
    private TextView tagText;
    private ImageView closeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the extras are read, and initViews runs after both because it
        // reads the views and the fields together.
        setContentView(R.layout.cpa_photo_activity);
        amount = getIntent().getFloatExtra("com.belnelin.cdy.key_data", 0);
        extraAmount = getIntent().getFloatExtra("com.belnelin.cdy.key_data2", 0);
        ticketList = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.cdy.key_data4");
        // The keys here differ from ASoDialogActivity: the state is key_data3 and the later list
        // is key_data5, so each caller must match this activity's numbering.
        state = getIntent().getIntExtra("com.belnelin.cdy.key_data3", 0);
        secondTicketList = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.cdy.key_data5");
        activity = this;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        tomorrowText = (TextView) findViewById(R.id.tv_tomorrow);
        closeImage = (ImageView) findViewById(R.id.img_close);
        // Hidden by default; the only code that shows it is the state 2 branch, and only when
        // tickets exist.
        closeImage.setVisibility(View.GONE);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftView = findViewById(R.id.view_left);
        rightView = findViewById(R.id.view_right);
        contentLayout = (LinearLayout) findViewById(R.id.layout1);
        moreText = (TextView) findViewById(R.id.tv_more);
        statusText = (TextView) findViewById(R.id.tv_status);
        tagText = (TextView) findViewById(R.id.tv_tag_tips);
        lineView = findViewById(R.id.line);
        lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        nameText = (TextView) findViewById(R.id.tv_name);
        priceText = (TextView) findViewById(R.id.tv_price);
        // The typeface is applied before any branch, so the price uses it even when the ticket
        // block ends up hidden.
        AppHelper.getInstance().setDinTypeface(activity, priceText);
        // Today's list wins for the price, name and tag. The second list supplies the main card
        // only when today's list is empty or null.
        if ((ticketList != null && ticketList.size() > 0) || (secondTicketList != null && secondTicketList.size() > 0)) {
            if (ticketList != null && ticketList.size() > 0) {//今天获得奖励卡
                priceText.setText("¥" + StringUtil.formatFloat(ticketList.get(0).voucherNum, 1));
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
                // This line appears only when both lists have cards. Its wording follows the first
                // second-list card's scope, with scope 4 worded like scope 0 and other scopes
                // leaving the text unchanged.
                if (secondTicketList != null && secondTicketList.size() > 0) {//审核通过后可再得的奖励卡
                    switch (secondTicketList.get(0).voucherScope) {
                        case 0:
                            tomorrowText.setText("审核通过后，可再得1张「金牌」奖励卡");
                            break;
                        case 1:
                            tomorrowText.setText("审核通过后，可再得1张「银牌」奖励卡");
                            break;
                        case 2:
                            tomorrowText.setText("审核通过后，可再得1张「铜牌」奖励卡");
                            break;
                        case 4:
                            tomorrowText.setText("审核通过后，可再得1张「金牌」奖励卡");
                            break;
                    }
                    tomorrowText.setVisibility(View.VISIBLE);
                } else {
                    tomorrowText.setVisibility(View.GONE);
                }
                // Counts today's list, e.g. two tickets give "今日还有2张".
                tagText.setText("# 今日还有" + ticketList.size() + "张未使用的奖励卡 #");
            } else {//只有审核通过后获得的奖励卡
                // Always true here, because the outer condition already required one list with
                // cards and today's list has none.
                if (secondTicketList != null && secondTicketList.size() > 0) {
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
                    tomorrowText.setVisibility(View.GONE);
                    tagText.setText("# 审核通过后，可再得" + secondTicketList.size() + "张奖励卡 #");
                }
            }
            // contentLayout is made visible only in states 1 and 2. With tickets and any other
            // state it keeps its layout visibility.
            if (state == 1) {//状态。1：今日可用，2：审核通过后获得，0.不展示获得奖励卡
                statusText.setText("注：今日可用");
                contentLayout.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.VISIBLE);
                closeImage.setVisibility(View.GONE);
            } else if (state == 2) {
                statusText.setText("注：审核通过后获得");
                contentLayout.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.GONE);
                closeImage.setVisibility(View.VISIBLE);
            } else if (state == 0) {
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            // Without tickets tv_more is relabelled and shown in every state, so a state 2 tap can
            // still reach the upload branch in onClick.
            moreText.setText("继续赚钱 >");
            moreText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }

        moreText.setOnClickListener(this);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                finish();
                // State 2 goes to the upload screen. Every other state broadcasts to the main
                // screen.
                if (state == 2) {
                    sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
                } else {
                    try {
                        // Scope 0 or 4 sets key_data 1, and scope 1 or 2 sets 2. Today's first
                        // card is checked before the second list's, and an unmatched scope or no
                        // tickets sends no extra.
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
            // Side taps always close the dialog without any broadcast.
            case R.id.view_left:
            case R.id.view_right:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike ASoDialogActivity, closing sends no broadcast, so nothing is notified unless
        // tv_more was tapped.
        super.onDestroy();
    }
}
