/*
 * Shows HongbaoEntity rows with a tip, a creation time, a cash amount and a claim button, and
 * hands claim taps to the listener given at construction. Only items whose status is 0 can be
 * claimed from the button. After the caller changes an item, updateHongbao finds its row by id and
 * asks the list to redraw just that row.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.fina.HongbaoEntity;

public class HongbaoAdapter extends BaseEntityAdapter<HongbaoEntity> {
    private OnHongbaoReceiveListener listener;

    public HongbaoAdapter(Activity activity, OnHongbaoReceiveListener listener) {
        super(activity);
        this.listener = listener;
    }

    public interface OnHongbaoReceiveListener {
        void onReceive(HongbaoEntity item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final View view = inflater.inflate(R.layout.item_hongbao, parent, false);
            HongbaoViewHolder viewHolder = new HongbaoViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.tipsText = (TextView) view.findViewById(R.id.tv_text);
            viewHolder.moneyText = (TextView) view.findViewById(R.id.tv_money);
            viewHolder.timeText = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.buttonText = (TextView) view.findViewById(R.id.tv_btn);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HongbaoViewHolder) {
            HongbaoViewHolder viewHolder = (HongbaoViewHolder) holder;
            final HongbaoEntity item = items.get(position);
            viewHolder.tipsText.setText(item.tips);
            viewHolder.timeText.setText(item.createTime);
            viewHolder.moneyText.setText("+" + StringUtil.formatFloat(item.lingqian, 2) + "元");
            // Status 0 means claimable: the button reads 领取 and is marked selected. Any other
            // status shows 已领取 on an unselected button.
            viewHolder.buttonText.setText(item.status == 0 ? "领取" : "已领取");
            viewHolder.buttonText.setSelected(item.status == 0);
            viewHolder.buttonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status is checked at tap time, so if the stored item has changed to claimed
                    // since binding, the tap no longer reaches the listener.
                    if (item.status == 0) {
                        listener.onReceive(item);
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class HongbaoViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tipsText;
        private TextView timeText;
        private TextView moneyText;
        private TextView buttonText;

        public HongbaoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only the id of the passed entity is used. The row is redrawn from the item already in the
     * list, so the redraw shows new values only if that stored item was changed. With no match the
     * list is left untouched.
     */
    public void updateHongbao(HongbaoEntity entity) {
        int index = -1;
        // The scan stops at the first matching id, so if ids repeat, later rows with the same id
        // are not refreshed.
        for (int i = 0; i < items.size(); i++) {
            HongbaoEntity item = items.get(i);
            if (entity.hongbaoId == item.hongbaoId) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            notifyItemChanged(index);
        }
    }
}
