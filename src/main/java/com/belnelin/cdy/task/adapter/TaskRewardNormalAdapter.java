/*
 * Binds TaskCplRewardEntity rows as a numbered list. Each title carries an image span over its
 * medal prefix, and each row shows either a claim marker or a claimed marker. Tapping an unclaimed
 * row (status 0) passes its entity to the CplRewardCallback. markClaimed then finds that step by
 * stepId, sets its status to 1 and redraws just that row, after which taps on it do nothing. View
 * types other than 0 fall back to BaseEntityAdapter.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.CplRewardCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskCplRewardEntity;
import com.belnelin.cdy.manager.AppHelper;

public class TaskRewardNormalAdapter extends BaseEntityAdapter<TaskCplRewardEntity> {

    private CplRewardCallback listener;
    /**
     * Every row shares this field. Each bind rebuilds it just before turning it into the title
     * span.
     */
    private String label;

    public TaskRewardNormalAdapter(Activity activity, CplRewardCallback listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_task_reward_normal, parent, false);
            TaskRewardNormalViewHolder viewHolder = new TaskRewardNormalViewHolder(v);
            viewHolder.rootView = v.findViewById(R.id.v_root);
            viewHolder.titleText = v.findViewById(R.id.tv_title);
            viewHolder.moneyText = v.findViewById(R.id.tv_money);
            // The DIN typeface on the money and index views is applied once at creation and
            // survives recycling.
            AppHelper.getInstance().setDinTypeface(activity, viewHolder.moneyText);
            viewHolder.getText = v.findViewById(R.id.tv_get);
            viewHolder.getText1 = v.findViewById(R.id.tv_get1);
            viewHolder.indexText = v.findViewById(R.id.tv_index);
            viewHolder.tagText = v.findViewById(R.id.tv_tag);
            viewHolder.topDivider=v.findViewById(R.id.view_top);
            viewHolder.cardText=v.findViewById(R.id.tv_card);
            viewHolder.cardLayout=v.findViewById(R.id.layout_card);
            AppHelper.getInstance().setDinTypeface(activity, viewHolder.indexText);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskRewardNormalViewHolder) {
            TaskRewardNormalViewHolder viewHolder = (TaskRewardNormalViewHolder) holder;
            TaskCplRewardEntity entity = items.get(position);
            // The index is 1-based, so position 0 shows 1.
            viewHolder.indexText.setText(position + 1 + "");
            // This shows the reward alone. The card case below overwrites it with reward plus
            // cardMoney.
            viewHolder.moneyText.setText("+"+ StringUtil.formatFloat(entity.reward,2));
            // Any nonzero status shows getText1 and the top divider and hides getText and the card
            // views. Status 0 does the reverse.
            if (entity.status != 0) {
                viewHolder.topDivider.setVisibility(View.VISIBLE);
                viewHolder.cardLayout.setVisibility(View.GONE);
                viewHolder.cardText.setVisibility(View.GONE);
                viewHolder.getText.setVisibility(View.GONE);
                viewHolder.getText1.setVisibility(View.VISIBLE);
            } else {
                // The card appears only for an unclaimed step with cardMoney above 0. For example,
                // reward 2 and cardMoney 1 pass 3.0 to formatFloat.
                if(entity.cardMoney>0.0f){
                    //使用了奖励卡
                    viewHolder.cardText.setText("奖励卡已+"+entity.cardMoney);
                    viewHolder.moneyText.setText("+"+StringUtil.formatFloat(entity.reward+entity.cardMoney,2));
                    viewHolder.cardText.setVisibility(View.VISIBLE);
                    viewHolder.cardLayout.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.cardLayout.setVisibility(View.GONE);
                    viewHolder.cardText.setVisibility(View.GONE);
                }
                viewHolder.getText.setVisibility(View.VISIBLE);
                viewHolder.getText1.setVisibility(View.GONE);
                viewHolder.topDivider.setVisibility(View.GONE);
            }
            // Step types 0, 1 and 2 pick 金牌, 银牌 and 铜牌; any other value gives 任务. Each prefix is
            // five characters long, so describle starts at index 5.
            switch (entity.stepType){
                case 0:
                    label=" 金牌  "+ entity.describle;
                    break;
                case 1:
                    label=" 银牌  "+ entity.describle;
                    break;
                case 2:
                    label=" 铜牌  "+ entity.describle;
                    break;
                default:
                    label=" 任务  "+ entity.describle;
                    break;
            }
            // The image span covers indices 0 to 3, the leading space and the two-character word.
            // It uses img_task_gold for every stepType.
            SpannableString imageString = StringUtil.createImageSpanString(activity, label, 0, 3, R.mipmap.img_task_gold, 0, 0);
            viewHolder.titleText.setText(imageString);
            // The listener is replaced on each bind, so it always refers to the entity this row
            // currently shows. status is read only at click time.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.status == 0) {
                        listener.onCplReward(entity);
                    }
                }
            });


        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    public class TaskRewardNormalViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView titleText;
        private TextView moneyText;
        private TextView getText;
        private TextView getText1;
        private TextView indexText;
        private TextView tagText;
        private View topDivider;
        private TextView cardText;
        private LinearLayout cardLayout;

        public TaskRewardNormalViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Finds the first item whose stepId equals the given entity's and sets that item's status to
     * 1. notifyItemChanged then rebinds the row in its claimed look. pending is cleared only when
     * a match is found. If no item matches, nothing changes and nothing is redrawn.
     */
    public void markClaimed(TaskCplRewardEntity entity) {
        for (int i = 0; i < items.size(); i++) {
            TaskCplRewardEntity item = items.get(i);
            if (item.stepId == entity.stepId) {
                item.status = 1;
                pending = false;
                notifyItemChanged(i);
                break;
            }
        }
    }
}
