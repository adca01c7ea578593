/*
 * Lists finished game results; each row shows the game name, a rank number and a reward in yuan.
 * Only view type 0 gets a FinishHolder, and other types come from BaseEntityAdapter.
 * onBindViewHolder binds a FinishHolder and then always runs the base bind too. Rows have no click
 * behaviour.
 */
package com.belnelin.cdy.adapter.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCBDataEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class FinishAdapter extends BaseEntityAdapter<NanfengGaneCBDataEntity> {
    public FinishAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FinishAdapter.FinishHolder) {
            ((FinishAdapter.FinishHolder) holder).bind(items.get(position), position);

        }
        super.onBindViewHolder(holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_nanfeng_finish_dabang, parent, false);
            return new FinishAdapter.FinishHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class FinishHolder extends PagerViewHolder {
        private TextView gameText;
        private TextView rankText;
        private TextView rewardText;
        private NanfengGaneCBDataEntity entity;

        public FinishHolder(View itemView) {
            super(itemView);
            gameText = itemView.findViewById(R.id.tv_game);
            rankText = itemView.findViewById(R.id.tv_paiming);
            rewardText = itemView.findViewById(R.id.tv_reward);
        }

        @Override
        public void bind(Object item, int position) {
            if (item != null) {
                entity = (NanfengGaneCBDataEntity) item;
                // The reward is followed by 元 (yuan), e.g. reward 3 shows "3元". sort becomes text
                // by concatenation with an empty string, so 4 shows "4".
                rewardText.setText(entity.reward + "元");
                rankText.setText("" + entity.sort);

                // An empty gameName leaves gameText as it was set by this holder's previous bind.
                if (StringUtil.isNotEmpty(entity.gameName)) {
                    gameText.setText(entity.gameName);
                }
            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
