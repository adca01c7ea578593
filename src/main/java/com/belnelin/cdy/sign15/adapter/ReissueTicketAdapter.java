/*
 * Shows ReissueTicketEntity items as data-bound rows inflated from ItemReissueTicketBinding, with
 * a single view type. Each holder keeps the last bound ticket and position. It renders the status
 * button as selected with the claimed text when status is 1 and as unselected otherwise, and it
 * forwards taps on the root layout to the item callback.
 */
package com.belnelin.cdy.sign15.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.ItemReissueTicketBinding;
import com.belnelin.cdy.sign15.entity.ReissueTicketEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

/**
 * 补签卡
 */
public class ReissueTicketAdapter extends BaseEntityAdapter<ReissueTicketEntity> {

    private ItemClickCallback itemClickListener;
    public ReissueTicketAdapter(final Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a ticket row, and onBindViewHolder binds only these
        // holders.
        ItemReissueTicketBinding binding = ItemReissueTicketBinding.inflate(LayoutInflater.from(activity),parent, false);
        return new ReissueTicketViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReissueTicketViewHolder) {
            ((ReissueTicketViewHolder)holder).bindData(items.get(position),position);
        }
    }

    public class ReissueTicketViewHolder extends PagerViewHolder {
        private int position;
        private ItemReissueTicketBinding binding;
        private ReissueTicketEntity ticket;
        public ReissueTicketViewHolder(ItemReissueTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Taps go to onItemClick through a method reference, not through the holder's onClick
            // override.
            binding.rootLayout.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // Taps are dropped until a ticket is bound and a callback has been set.
            if (ticket != null && itemClickListener != null) {
                itemClickListener.itemOnClickCallback(ticket,position);
            }
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void bindData(Object o,int position) {
            // position is stored before the null check, so a null item still updates it while the
            // previous ticket is kept.
            this.position = position;
            if (o == null) {
                return;
            }
            ticket = (ReissueTicketEntity) o;
            if(ticket.status !=1) {
                binding.tvStatus.setSelected(false);
                binding.tvStatus.setText("去领取");
            }else{
                binding.tvStatus.setSelected(true);
                binding.tvStatus.setText("已领取");
            }
        }
    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
