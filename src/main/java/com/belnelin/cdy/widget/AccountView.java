/*
 * Compound view that inflates widget_account into itself, shows a formatted dou count and offers
 * two links that each start an activity from the view's context. The constructor wires both links,
 * so setDou and setShowLottery can be used as soon as construction ends.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.account.ExchangeActivity;
import com.belnelin.cdy.activity.account.LotteryCostActivity;

public class AccountView extends LinearLayout {

    private Context context;
    private TextView douView;
    private TextView goExchangeView;
    private TextView goVipView;

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // which is why findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.widget_account, this);
        douView = (TextView) findViewById(R.id.tv_dou);
        goExchangeView = (TextView) findViewById(R.id.tv_go_exchange);
        // Despite its name, this exchange link opens LotteryCostActivity; the vip link below opens
        // ExchangeActivity.
        goExchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountView.this.context.startActivity(new Intent(AccountView.this.context, LotteryCostActivity.class));
            }
        });
        goVipView = (TextView) findViewById(R.id.tv_go_vip);
        goVipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountView.this.context.startActivity(new Intent(AccountView.this.context, ExchangeActivity.class));
            }
        });
    }

    public void setDou(long dou) {
        // Shown through StringUtil.formatLong rather than as the raw number.
        douView.setText(StringUtil.formatLong(dou));
    }

    /**
     * Toggles only the link that opens LotteryCostActivity; GONE also gives up its space in the
     * row.
     */
    public void setShowLottery(boolean show) {
        goExchangeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
