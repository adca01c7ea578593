/*
 * Binds TaskCplRewardEntity rows as numbered steps. Each step shows a medal tag, a description, a
 * reward amount and a claim status. An unclaimed step (status 0) shows a selected claim label. If
 * a reward card adds cardMoney, the step also shows the card layout and the combined amount. A
 * claimed step hides the card layout. Tapping an unclaimed row passes its entity to the
 * CplRewardCallback given to the constructor; taps on claimed rows do nothing.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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

public class TaskCplRewardAdapter extends BaseEntityAdapter<TaskCplRewardEntity> {

    private CplRewardCallback listener;
    private Activity hostActivity;

    public TaskCplRewardAdapter(Activity activity, CplRewardCallback listener) {
        super(activity);
        // hostActivity holds the same Activity that is passed to super; it is used here for the
        // typeface.
        this.hostActivity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_task_cpl_and_cpa, parent, false);
            TaskCplRewardViewHolder viewHolder = new TaskCplRewardViewHolder(v);
            viewHolder.rootView = v.findViewById(R.id.v_root);
            viewHolder.topLayout = v.findViewById(R.id.ll_top);
            // The top layout is selected once at creation, and binding never changes it.
            viewHolder.topLayout.setSelected(true);
            viewHolder.dateText = v.findViewById(R.id.tv_date);
            viewHolder.tagText = v.findViewById(R.id.tv_tag);
            viewHolder.cardText = v.findViewById(R.id.tv_card);
            viewHolder.cardLayout=v.findViewById(R.id.layout_card);
            viewHolder.moneyText = v.findViewById(R.id.tv_money);
            AppHelper.getInstance().setDinTypeface(hostActivity, viewHolder.moneyText);
            viewHolder.descText = v.findViewById(R.id.tv_des);
            viewHolder.statusText = v.findViewById(R.id.tv_status);
            return viewHolder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskCplRewardViewHolder) {
            TaskCplRewardViewHolder viewHolder = (TaskCplRewardViewHolder) holder;
            TaskCplRewardEntity entity = items.get(position);
            // Step labels are 1-based, so position 0 shows 第1步.
            viewHolder.dateText.setText("第" + (position + 1) + "步");
            // This text is overwritten in the unclaimed branch below, so it stays as set here only
            // for claimed steps.
            viewHolder.moneyText.setText("+" + StringUtil.formatFloat(entity.reward,2));
            viewHolder.descText.setText(entity.describle);
            // Any nonzero status counts as claimed. The card layout is then GONE and the status
            // label is deselected.
            if (entity.status != 0) {
                viewHolder.cardLayout.setVisibility(View.GONE);
                viewHolder.statusText.setSelected(false);
                viewHolder.statusText.setText("已领取");
            } else {
                viewHolder.statusText.setSelected(true);
                viewHolder.statusText.setText("点击领取");
                // cardMoney is added to reward before formatting. For example, reward 1.5 and
                // cardMoney 0.5 pass 2.0 to formatFloat, while cardText shows the raw float 0.5.
                if(entity.cardMoney>0.0f){
                    //使用了奖励卡
                    viewHolder.cardText.setText("奖励卡已+"+entity.cardMoney);
                    viewHolder.moneyText.setText("+"+StringUtil.formatFloat(entity.reward+entity.cardMoney,2));
                    viewHolder.cardText.setVisibility(View.VISIBLE);
                    viewHolder.cardLayout.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.moneyText.setText("+"+StringUtil.formatFloat(entity.reward,2));
                    // Without a card the card layout is made INVISIBLE, so it keeps its space.
                    // Claimed steps make it GONE instead.
                    viewHolder.cardLayout.setVisibility(View.INVISIBLE);
                    viewHolder.cardText.setVisibility(View.GONE);
                }
            }
            // Step type 0 and any value outside 0 to 2 both get the 金牌 tag; 1 gets 银牌 and 2 gets
            // 铜牌.
            switch (entity.stepType) {
                case 0:
                    viewHolder.tagText.setText("(金牌)");
                    break;
                case 1:
                    viewHolder.tagText.setText("(银牌)");
                    break;
                case 2:
                    viewHolder.tagText.setText("(铜牌)");
                    break;
                default:
                    viewHolder.tagText.setText("(金牌)");
                    break;
            }

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // status is read from the captured entity at click time, so if that object's
                    // status changes to nonzero, later taps stop calling the listener.
                    if (entity.status == 0) {
                        listener.onCplReward(entity);
                    }
                }
            });


        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    public class TaskCplRewardViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private LinearLayout topLayout;
        private TextView dateText;
        private TextView tagText;
        private TextView cardText;
        private LinearLayout cardLayout;

        private TextView moneyText;
        private TextView descText;
        private TextView statusText;

        public TaskCplRewardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
