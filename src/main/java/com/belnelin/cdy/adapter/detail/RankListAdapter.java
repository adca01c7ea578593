/*
 * Lists rank ranges with the reward each person in the range gets. For example, a range from 1 to
 * 3 with reward 10 reads "第1-3名" and "每人奖励10元". Only view type 0 gets a RankRangeHolder; other
 * types are created and bound by BaseEntityAdapter. Rows have no click behaviour.
 */
package com.belnelin.cdy.adapter.detail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengMingCiEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

/*
*
* 排名列表
*
* */
public class RankListAdapter extends BaseEntityAdapter<NanfengMingCiEntity> {
    public RankListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RankListAdapter.RankRangeHolder) {
            ((RankListAdapter.RankRangeHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_nanfeng_detail_paihang_paihang, parent, false);
            return new RankListAdapter.RankRangeHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class RankRangeHolder extends PagerViewHolder {
        private TextView rankText;
        private TextView rewardText;
        private NanfengMingCiEntity entity;
        /**
         * rootView is looked up, but no click listener is set on it here.
         */
        private View rootView, bottomDivider;
        private int position;

        public RankRangeHolder(View itemView) {
            super(itemView);
            bottomDivider = itemView.findViewById(R.id.view_bottom);
            rankText = itemView.findViewById(R.id.tv_mingci);
            rewardText = itemView.findViewById(R.id.tv_reward);
            rootView = itemView.findViewById(R.id.v_root);
        }

        @Override
        public void bind(Object item, int position) {
            if (item != null) {
                this.position = position;
                entity = (NanfengMingCiEntity) item;
                rankText.setText("第" + entity.begin + "-" + entity.end + "名");
                rewardText.setText("每人奖励" + entity.reward + "元");
                // The divider is hidden only on the last item, so the list has no trailing line;
                // with 4 items, the row at position 3 hides it. Both branches set the visibility
                // because holders move between positions.
                if (this.position == items.size() - 1) {
                    bottomDivider.setVisibility(View.GONE);
                } else {
                    bottomDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }
}
