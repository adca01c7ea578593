/*
 * Binds RushRewardRecordEntity rows that show rank, account, time and reward. A record with a real
 * account shows it with a formatted timestamp. A record whose account is empty or a lone dash
 * shows a dash for both account and time. View types other than 0 fall back to BaseEntityAdapter.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.RushRewardRecordEntity;

public class RushRewardRecordAdapter extends BaseEntityAdapter<RushRewardRecordEntity> {

    public RushRewardRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_task_reward_rush_record, parent, false);
            RushRewardRecordViewHolder viewHolder = new RushRewardRecordViewHolder(v);
            viewHolder.rootView = v.findViewById(R.id.v_root);
            viewHolder.accountText = v.findViewById(R.id.tv_account);
            // The rank view's id is tv_rant; it is the view bound to rank below.
            viewHolder.rankText = v.findViewById(R.id.tv_rant);
            viewHolder.timeText = v.findViewById(R.id.tv_time);
            viewHolder.rewardText = v.findViewById(R.id.tv_jiangli);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushRewardRecordViewHolder) {
            RushRewardRecordViewHolder viewHolder = (RushRewardRecordViewHolder) holder;
            RushRewardRecordEntity entity = items.get(position);
            // rank is concatenated as-is, with no formatting.
            viewHolder.rankText.setText(entity.rank + "");

            // A dash coming from the data is treated the same as a missing account, so such rows
            // never format getTime.
            if (StringUtil.isNotEmpty(entity.accountId) && !entity.accountId.equals("-")) {
                //直接显示用户账号
                viewHolder.accountText.setText(entity.accountId);
                // getTime is formatted with the month.day hour:minute pattern, giving text such as
                // 03.07 14:05.
                viewHolder.timeText.setText(DateUtil.formatMillisWithPattern(entity.getTime, "MM.dd HH:mm"));
            } else {
                // Both fields are set in this branch too, so a recycled holder never keeps a
                // previous row's account or time.
                viewHolder.accountText.setText("-");
                viewHolder.timeText.setText("-");
            }
            // The reward is shown unformatted, with only a plus sign in front.
            viewHolder.rewardText.setText("+" + entity.reward);
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    public class RushRewardRecordViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView rankText;
        private TextView accountText;
        private TextView timeText;
        private TextView rewardText;

        public RushRewardRecordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
