/*
 * Shows the user's New Year reward history as RecyclerView rows. onCreateViewHolder inflates a
 * generated binding for each row and wraps it in HistoryViewHolder. onBindViewHolder takes the
 * entity at that position from the inherited items list and passes it to bindItem, which fills in
 * the avatar, time, account label, amount and top spacer. The avatar comes from the logged-in user
 * held by YdApplication, not from the record, so every row shows the same face.
 */
package com.belnelin.cdy.newyearactivity.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.ItemNewYearHistoryBinding;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.newyearactivity.entity.NewYearHistoryEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class NewYearHistoryAdapter extends BaseEntityAdapter<NewYearHistoryEntity> {

    public NewYearHistoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(ItemNewYearHistoryBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding is skipped while items is null or empty, so the cast and get(position) only run
        // once data exists.
        if (items != null && items.size() > 0) {
            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
            NewYearHistoryEntity data = items.get(position);
            viewHolder.bindItem(data, position);
        }
    }


    public static class HistoryViewHolder extends PagerViewHolder {

        NewYearHistoryEntity history;
        ItemNewYearHistoryBinding binding;

        public HistoryViewHolder(ItemNewYearHistoryBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void bindItem(Object item, int position) {
            if (item == null) {
                return;
            }
            history = (NewYearHistoryEntity) item;
            // With no user or no face URL the image view is left untouched, so a recycled holder
            // keeps the avatar it showed before.
            UserEntity user = YdApplication.getInstance().getUserEntity();
            if (user != null && StringUtil.isNotEmpty(user.faceUrl)) {
                ImageLoader.loadImage(binding.sdvHead, Uri.parse(user.faceUrl));
            }


            // createTime is formatted as month, day, hour and minute with the Chinese date markers
            // in the pattern.
            binding.tvTime.setText(DateUtil.formatMillis(history.getCreateTime(), "MM月dd日 HH:mm"));

            // Status 1 shows the amount in #E5131E, for example money 8.8 gives "+8.8元", and shows
            // a label only for account type 1 or 2; any other type hides the label. Any other
            // status hides the label and shows fixed expired text in #999999.
            if (history.getStatus() == 1) {
                binding.tvType.setVisibility(View.VISIBLE);
                if (history.getAccountType() == 1) {
                    binding.tvType.setText("余额");
                } else if (history.getAccountType() == 2) {
                    binding.tvType.setText("微信");
                } else {
                    binding.tvType.setVisibility(View.GONE);
                }
                binding.tvMoney.setText("+" + history.getMoney() + "元");
                binding.tvMoney.setTextColor(Color.parseColor("#E5131E"));
            } else {
                binding.tvType.setVisibility(View.GONE);
                binding.tvMoney.setText("已过期");
                binding.tvMoney.setTextColor(Color.parseColor("#999999"));
            }

            // Only the first row shows the spacer. Both branches set visibility explicitly, so a
            // reused holder does not carry state over from an earlier position.
            if (position == 0) {
                binding.space.setVisibility(View.VISIBLE);
            } else {
                binding.space.setVisibility(View.GONE);
            }
        }
    }
}
