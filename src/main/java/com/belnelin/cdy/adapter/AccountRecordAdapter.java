/*
 * Shows account records in a list: rows with view type 0 get the record layout with a note, a time
 * and a signed amount, and every other view type goes to BaseEntityAdapter for its marker rows.
 * The type passed to the constructor decides how the amount is formatted, and the amount's sign
 * decides its colour.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.fina.AccountRecordEntity;

public class AccountRecordAdapter extends BaseEntityAdapter<AccountRecordEntity> {
    /**
     * Format switch fixed at construction: 0 shows the amount as money with two decimals and a
     * currency suffix, and any other value shows it as a whole number.
     */
    private int type;

    public AccountRecordAdapter(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_account_record, parent, false);
            AccountViewHolder viewHolder = new AccountViewHolder(itemView);
            viewHolder.rootView = itemView.findViewById(R.id.v_root);
            viewHolder.tipsText = (TextView) itemView.findViewById(R.id.tv_text);
            viewHolder.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            viewHolder.moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AccountViewHolder) {
            final AccountViewHolder viewHolder = (AccountViewHolder) holder;
            final AccountRecordEntity entity = items.get(position);
            viewHolder.tipsText.setText(entity.tips);
            viewHolder.timeText.setText(entity.createTime);
            // For type 0 an amount of 12.5 goes through formatFloat with 2 decimals before the
            // suffix is added. For other types the cast drops the fraction toward zero, so 3.9
            // becomes 3 and -3.9 becomes -3.
            String money = type == 0 ? StringUtil.formatFloat(entity.num,2)+"元" : StringUtil.formatInt((int)entity.num);
            // Zero and positive amounts get an explicit plus sign, while negative amounts keep the
            // sign the formatter produced.
            if(entity.num >= 0){
                money = "+" + money;
            }
            viewHolder.moneyText.setText(money);
            // Only amounts strictly above zero get the qing colour, so a zero amount shows "+" but
            // uses the soft colour like a negative one.
            viewHolder.moneyText.setTextColor(entity.num > 0 ? activity.getResources().getColor(R.color.qing) : activity.getResources().getColor(R.color.soft));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tipsText, moneyText, timeText;

        public AccountViewHolder(View itemView) {
            super(itemView);
        }
    }

}
