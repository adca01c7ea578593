/*
 * Binds a list of RushRewardEntity rows. Each row shows a 1-based index, a title, an integer
 * reward and its own nested vertical list of records. Each row holder creates one
 * RushRewardRecordAdapter in onCreateViewHolder. onBindViewHolder then gives that adapter the
 * row's records, so a recycled row swaps its inner data instead of rebuilding the inner list. View
 * types other than 0 are created and bound by BaseEntityAdapter.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.RushRewardEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;

public class RushRewardAdapter extends BaseEntityAdapter<RushRewardEntity> {

    public RushRewardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_task_reward_rush, parent, false);
            RushRewardViewHolder viewHolder = new RushRewardViewHolder(v);
            viewHolder.rootView = v.findViewById(R.id.v_root);
            viewHolder.titleText = v.findViewById(R.id.tv_title);
            viewHolder.moneyText = v.findViewById(R.id.tv_money);
            // The DIN typeface is applied only when the holder is created, so it carries over to
            // every later bind of this holder.
            AppHelper.getInstance().setDinTypeface(activity, viewHolder.moneyText);
            AppHelper.getInstance().setDinTypeface(activity, viewHolder.moneyText);
            viewHolder.indexText = v.findViewById(R.id.tv_index);
            AppHelper.getInstance().setDinTypeface(activity, viewHolder.indexText);
            viewHolder.recordList = v.findViewById(R.id.rv_data);
            // There is one inner adapter per holder. It lives as long as the holder and is
            // refilled on each bind.
            viewHolder.recordAdapter = new RushRewardRecordAdapter(activity);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            viewHolder.recordList.setLayoutManager(linearLayoutManager);
            viewHolder.recordList.setHasFixedSize(true);
            // With nested scrolling off, the inner list does not scroll on its own inside the
            // outer RecyclerView.
            viewHolder.recordList.setNestedScrollingEnabled(false);
            viewHolder.recordList.addItemDecoration(new RecyclerDividerDecoration(activity, 0, R.drawable.divider_line));
            viewHolder.recordList.setAdapter(viewHolder.recordAdapter);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushRewardViewHolder) {
            RushRewardViewHolder viewHolder = (RushRewardViewHolder) holder;
            RushRewardEntity entity = items.get(position);
            // The index is 1-based, so position 0 shows 1.
            viewHolder.indexText.setText(position + 1 + "");
            viewHolder.titleText.setText(entity.title);
            // The int cast truncates the reward, so 12.9 is shown as +12.
            viewHolder.moneyText.setText("+" + (int)entity.reward);
            // Replaces the records that the recycled holder's inner adapter showed for its
            // previous row.
            viewHolder.recordAdapter.setItems(entity.records);
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    /**
     * Fields are assigned by onCreateViewHolder rather than by the constructor, so a holder built
     * any other way has null views.
     */
    public class RushRewardViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView indexText;
        private TextView titleText;
        private TextView moneyText;
        private RecyclerView recordList;
        private RushRewardRecordAdapter recordAdapter;

        public RushRewardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
