/*
 * Feeds a RecyclerView an effectively endless strip of withdrawal notices. The adapter reports
 * Integer.MAX_VALUE rows and maps each position back onto the public items list, which callers
 * fill and change directly. Each row is a CashRollHolder that shows one entity's avatar, masked
 * nickname and cash title through a HomeCashBinding.
 */
package com.belnelin.cdy.activity.main;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.binding.HomeCashBinding;
import com.belnelin.cdy.entity.home.TabCashDataEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CashRollAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers fill this list. It starts empty and is read on every bind, so while it is empty no
     * row gets bound.
     */
    public List<TabCashDataEntity> items;
    public Activity activity;

    public CashRollAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeCashBinding binding = HomeCashBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CashRollHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CashRollHolder) {
            // With no items nothing is bound, and the holder keeps what it showed before.
            // Otherwise, with 3 items at position 7, the row shows item 7 % 3 = 1.
            if (items != null && items.size() > 0) {
                // the list loops endlessly, so wrap the position
                ((CashRollHolder) holder).bind(items.get(position % items.size()), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A near-infinite count lets the list scroll without end. The real data size only matters
        // through the modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    public class CashRollHolder extends PagerViewHolder {
        TabCashDataEntity entity;
        HomeCashBinding binding;

        public CashRollHolder(HomeCashBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        @Override
        public void bind(Object data, int position) {
            if (data == null) {
                return;
            }
            entity = (TabCashDataEntity) data;

            // Each field is set only when it is non-empty. A recycled holder therefore keeps the
            // previous entity's image or text for any field the new entity lacks.
            if (StringUtil.isNotEmpty(entity.faceUrl)) {
                ImageLoader.loadImage(binding.imgIcon, Uri.parse(entity.faceUrl));
            }

            if (StringUtil.isNotEmpty(entity.nickName)) {
                // A name longer than two chars keeps only its first and last char, so "ABCD"
                // becomes "A**D 提现了". Shorter names are shown whole with a different phrase.
                if (entity.nickName.length() > 2) {
                    String name = String.format("%s**%s 提现了", entity.nickName.substring(0, 1),
                            entity.nickName.substring(entity.nickName.length() - 1, entity.nickName.length()));
                    binding.tvName.setText(name);
                } else {
                    String name = String.format("%s 获得了提现了", entity.nickName);
                    binding.tvName.setText(name);
                }
            }
            if (StringUtil.isNotEmpty(entity.cashTitle)) {
                binding.tvPrize.setText(entity.cashTitle);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }


}
