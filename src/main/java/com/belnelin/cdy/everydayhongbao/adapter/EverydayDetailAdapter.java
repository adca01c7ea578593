/*
 * Binds EveryDayDetailListEntity records to rows inflated from EverydayHongbaoMingxiBinding. Every
 * view type gets the same DetailViewHolder. onBindViewHolder passes the item at the adapter
 * position to that holder. The holder writes the formatted creation time, shows the status label
 * for just one status name, and prints the amount with two decimals.
 */
package com.belnelin.cdy.everydayhongbao.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.EverydayHongbaoMingxiBinding;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayDetailListEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class EverydayDetailAdapter extends BaseEntityAdapter<EveryDayDetailListEntity> {

    /**
     * Keeps the binding and the entity bound most recently; its click handler is empty, so rows do
     * nothing when tapped.
     */
    public class DetailViewHolder extends PagerViewHolder {

        EverydayHongbaoMingxiBinding binding;
        EveryDayDetailListEntity entity;

        public DetailViewHolder(EverydayHongbaoMingxiBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void bindData(Object data, int position) {
            // A null item leaves the row exactly as a previous bind left it, including time and
            // amount text.
            if (data != null) {
                entity = (EveryDayDetailListEntity) data;
                // Time is shown only when present; otherwise the row's time is cleared.
                if (StringUtil.isNotEmpty(entity.createTime)) {
                    binding.tvTime.setText(DateUtil.formatShortDateTime(entity.createTime));
                } else {
                    binding.tvTime.setText("");
                }
                // The status view is switched both ways, so a recycled row hides a label it showed
                // for an earlier item.
                if ("待审核".equals(entity.statusName)) {
                    binding.tvStatus.setVisibility(View.VISIBLE);
                } else {
                    binding.tvStatus.setVisibility(View.GONE);
                }
                // StringUtil.formatFloat is asked for two decimal places, and its result fills the
                // %s slot of the template.
                binding.tvPrize.setText(String.format("入账%s元", StringUtil.formatFloat(entity.needLingqian, 2)));
            }
        }
    }

    public EverydayDetailAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EverydayHongbaoMingxiBinding everydayHongbaoMingxiBinding = EverydayHongbaoMingxiBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new DetailViewHolder(everydayHongbaoMingxiBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped when items is null or empty; otherwise position is used directly as
        // the list index and must be within range.
        if (items != null && items.size() > 0) {
            ((DetailViewHolder) holder).bindData(items.get(position), position);
        }
    }
}
