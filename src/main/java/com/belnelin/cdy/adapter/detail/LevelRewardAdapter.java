/*
 * Shows per-level score targets with their rewards and lets the user claim a reward that is ready.
 * Each row's look and tap result depend on the level's status. Status 1 shows a selected claim
 * label, status 2 shows a claimed label with the status icon selected, and any other value shows
 * only the prize text. A tap on a status-1 row goes, with the row position, to the
 * LevelRewardCallback given through setListener; other statuses show a toast instead.
 */
package com.belnelin.cdy.adapter.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.LevelRewardCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class LevelRewardAdapter extends BaseEntityAdapter<NanfengGaneLevelRewardListEntity> {
    /**
     * Nullable; while it is null, taps do nothing at all, not even the toasts.
     */
    public LevelRewardCallback listener;

    public LevelRewardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LevelRewardAdapter.LevelRewardHolder) {
            ((LevelRewardAdapter.LevelRewardHolder) holder).bind(items.get(position), position);
        }
        super.onBindViewHolder(holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_nanfeng_detail_chuangguan_guan, parent, false);
            return new LevelRewardAdapter.LevelRewardHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class LevelRewardHolder extends PagerViewHolder {
        private ImageView statusIcon;
        private TextView rewardText;
        private TextView levelText;
        private TextView prizeText;
        private View rootView;
        private NanfengGaneLevelRewardListEntity level;
        /**
         * Position from the last bind, passed to the callback together with the level.
         */
        private int position;

        public LevelRewardHolder(View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.img_status);
            rewardText = itemView.findViewById(R.id.tv_grandient);
            levelText = itemView.findViewById(R.id.tv_grend);
            prizeText = itemView.findViewById(R.id.tv_prize);
            rootView = itemView.findViewById(R.id.v_root);
            rootView.setOnClickListener(this);
        }

        @Override
        public void bind(Object item, int position) {
            if (item != null) {
                this.position = position;
                level = (NanfengGaneLevelRewardListEntity) item;
                // The texts read "达到{score}分" (reach score points) and "+{reward}元". For example,
                // score 100 and reward 2 give "达到100分" and "+2元".
                levelText.setText("达到" + level.score + "分");
                prizeText.setText("+" + level.reward + "元");
                // Every branch sets the selected state and the visibility of the views it uses, so
                // a recycled row cannot keep another status's look. Status 1 shows "领取{reward}元"
                // (claim), selected, and hides the prize text. Status 2 shows "已领{reward}元"
                // (claimed), unselected, with the icon selected.
                if (level.status == 1) {
                    statusIcon.setSelected(false);
                    rewardText.setVisibility(View.VISIBLE);
                    rewardText.setText("领取" + level.reward + "元");
                    rewardText.setSelected(true);
                    prizeText.setVisibility(View.GONE);
                } else if (level.status == 2) {
                    statusIcon.setSelected(true);
                    rewardText.setVisibility(View.VISIBLE);
                    rewardText.setText("已领" + level.reward + "元");
                    rewardText.setSelected(false);
                    prizeText.setVisibility(View.GONE);
                } else {
                    statusIcon.setSelected(false);
                    // For other statuses the label is hidden but keeps its old text, which cannot
                    // be seen.
                    rewardText.setVisibility(View.GONE);

                    prizeText.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.v_root) {
                // Nothing happens until a row has been bound and a listener has been set.
                if (level != null && listener != null) {
                    // Only status 1 reaches the callback. Status 2 shows the toast "您已领取该奖励"
                    // (reward already claimed), and any other value shows "您还未达到目标分数哦～" (target
                    // score not yet reached).
                    if (level.status == 1) {
                        listener.onLevelReward(level, position);
                    } else if (level.status == 2) {
                        ToastUtil.showToast(activity, "您已领取该奖励");
                    } else {
                        ToastUtil.showToast(activity, "您还未达到目标分数哦～");
                    }
                }

            }
        }
    }

    public void setListener(LevelRewardCallback listener) {
        this.listener = listener;
    }
}
