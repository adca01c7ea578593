/*
 * Shows the accumulated invitation reward as a summary header followed by one row per reward
 * entry, with an empty-state row when there is nothing to show. The view type picks the holder: 0
 * for a reward row, 8 for the summary, and 9 for the empty state. onBindViewHolder passes each
 * holder the TotalRewardEntity at the same position, so the summary and empty rows also take an
 * entry in items. Reward rows show amounts with a "+" and a 元 suffix, while the summary shows the
 * raw numbers in the typeface AppHelper sets.
 */
package com.belnelin.cdy.disciple;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.disciple.TotalRewardEntity;
import com.belnelin.cdy.manager.AppHelper;

/**
 * 累计奖励
 */
public class TotalRewardAdapter extends BaseEntityAdapter<TotalRewardEntity> {

    public TotalRewardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0, 8 or 9 falls back to the base adapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_reward, parent, false);
            RewardViewHolder viewHolder = new RewardViewHolder(view);
            return viewHolder;
        } else if (viewType == 9) {
            View view = inflater.inflate(R.layout.item_no_data, parent, false);
            EmptyViewHolder viewHolder = new EmptyViewHolder(view);
            return viewHolder;
        } else if (viewType == 8) {
            View view = inflater.inflate(R.layout.item_header2, parent, false);
            SummaryViewHolder viewHolder = new SummaryViewHolder(view);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch hands the holder the entity at the same position; holders the base adapter
        // created are bound by it.
        if (holder instanceof RewardViewHolder) {
            ((RewardViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof SummaryViewHolder) {
            ((SummaryViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * One reward entry: its time text, the amount, and a line with the valid count and the amount
     * still pending.
     */
    public class RewardViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView moneyText;
        private TextView desText;

        private TotalRewardEntity entity;

        public RewardViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            moneyText = itemView.findViewById(R.id.tv_money);
            desText = itemView.findViewById(R.id.tv_des);
        }

        /**
         * Declared with Object and then cast, so the item at a reward row's position must be a
         * TotalRewardEntity.
         */
        public void bind(Object item, int pos) {
            if (item != null) {
                this.entity = (TotalRewardEntity) item;
                dateText.setText(this.entity.time);
                moneyText.setText("+" + this.entity.sum + "元");
                // For example, validNumAll 3 and waitNum 1.5 give "有效3人,待入账1.5元" ("3 valid, 1.5元
                // pending").
                desText.setText("有效" + this.entity.validNumAll + "人,待入账" + this.entity.waitNum + "元");
            }
        }
    }

    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        private TextView sumText;
        private TextView waitNumText;
        private LinearLayout waitLayout;
        private LinearLayout detailLayout;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            sumText = itemView.findViewById(R.id.tv_number);
            // The typeface is applied once at creation, so rebinding only changes the text.
            AppHelper.getInstance().setDinTypeface(activity, sumText);
            waitNumText = itemView.findViewById(R.id.tv_dairuzhang);
            AppHelper.getInstance().setDinTypeface(activity, waitNumText);
            waitLayout = itemView.findViewById(R.id.ll_dairuzhang);
            detailLayout = itemView.findViewById(R.id.ll1);
        }

        public void bind(TotalRewardEntity item, int pos) {
            if (item != null) {
                // A null item leaves the previous numbers on screen.
                sumText.setText("" + item.sum);
                waitNumText.setText("" + item.waitNum);
            }
        }
    }

    /**
     * Empty-state row; tapping the tip text closes the hosting activity, as in the invite list.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView tipText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.tv_tu);
            tipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
        }

        /**
         * Nothing to fill; the row is static.
         */
        public void bind(TotalRewardEntity item, int pos) {
        }
    }
}
