/*
 * Lists cash-out records: rows with view type 0 show the record's note, status name, time and
 * amount text, and every other view type goes to BaseEntityAdapter for its marker rows. The type
 * given to the constructor picks one of two icons for all rows. The amount is shown as the
 * entity's cashTitle string with no formatting here.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.fina.CashRecordEntity;

public class CashRecordAdapter extends BaseEntityAdapter<CashRecordEntity> {
    /**
     * Icon switch fixed at construction: 1 selects cash_icon2_normal and any other value selects
     * cash_icon1_normal.
     */
    private int type;

    public CashRecordAdapter(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_cash_record, parent, false);
            CashRecordViewHolder holder = new CashRecordViewHolder(itemView);
            holder.rootView = itemView.findViewById(R.id.v_root);
            holder.tipsText = (TextView) itemView.findViewById(R.id.tv_text);
            holder.statusText = (TextView) itemView.findViewById(R.id.tv_status);
            holder.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            holder.moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            holder.iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
            viewHolder = holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CashRecordViewHolder) {
            final CashRecordViewHolder viewHolder = (CashRecordViewHolder) holder;
            // Text fields are set straight from the entity, so each record must already carry
            // display-ready strings.
            final CashRecordEntity entity = items.get(position);
            viewHolder.tipsText.setText(entity.tips);
            viewHolder.statusText.setText(entity.statusName);
            viewHolder.timeText.setText(entity.createTime);
            viewHolder.moneyText.setText(entity.cashTitle);
            // The icon depends only on the adapter's type, never on the record, so every row in
            // one list shows the same icon.
            viewHolder.iconImage.setImageResource(type == 1 ? R.mipmap.cash_icon2_normal : R.mipmap.cash_icon1_normal);
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the views looked up once in onCreateViewHolder so that binding does no findViewById
     * calls.
     */
    public class CashRecordViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tipsText, statusText, timeText, moneyText;
        private ImageView iconImage;

        public CashRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
