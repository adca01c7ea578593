/*
 * Feeds an endlessly scrolling list of comment entries. getItemCount reports Integer.MAX_VALUE,
 * and bindItem maps each adapter position onto the stored list by modulo, so the entries repeat in
 * order. setItems replaces the list contents and refreshes every view. Each GunViewHolder shows a
 * comment text and an avatar image, clearing the text when it is absent.
 */
package com.belnelin.cdy.everydayhongbao.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.binding.EverydayGunBinding;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoGunEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EverydayHongBaoGunAdapter extends RecyclerView.Adapter {

    /**
     * Owned list that is never reassigned; setItems copies references into it, so later changes to
     * the caller's list are not seen until setItems runs again.
     */
    private List<EveryDayHongBaoGunEntity> items = new ArrayList<>();

    public class GunViewHolder extends PagerViewHolder {

        private EverydayGunBinding binding;
        private EveryDayHongBaoGunEntity item;

        public GunViewHolder(EverydayGunBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void bindData(Object data, int position) {
            if (data != null) {
                item = (EveryDayHongBaoGunEntity) data;
                // Text and avatar are cleared when absent, so recycled views do not keep old
                // values.
                if (StringUtil.isNotEmpty(item.comment)) {
                    binding.tvDes.setText(item.comment);
                } else {
                    binding.tvDes.setText("");
                }
                if (StringUtil.isNotEmpty(item.faceUrl)) {
                    ImageLoader.loadImage(binding.imgIcon, Uri.parse(item.faceUrl));
                } else {
                    ImageLoader.loadImage(binding.imgIcon, Uri.EMPTY);
                }
            }
        }
    }

    /**
     * The Activity argument is not stored or used.
     */
    public EverydayHongBaoGunAdapter(Activity context) {}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created here is a GunViewHolder, so the cast to PagerViewHolder holds.
        bindItem((PagerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PagerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        EverydayGunBinding everydayGunBinding = EverydayGunBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new GunViewHolder(everydayGunBinding);
    }

    public void bindItem(PagerViewHolder holder, int position) {
        if (items != null && items.size() > 0) {
            // Example: with 3 items, position 7 maps to 7 % 3 = 1, and the holder receives this
            // reduced index rather than the adapter position.
            int p = position % items.size();
            holder.bindData(items.get(p), p);
        }
    }

    public void setItems(List<EveryDayHongBaoGunEntity> items) {
        this.items.clear();
        // addAll throws on a null argument, so callers must pass a list, even an empty one.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // 无限循环滚动，位置按数据数量取模
    @Override
    public int getItemCount() {
        // Even an empty list reports this count; bindItem then leaves the rows unbound.
        return Integer.MAX_VALUE;
    }
}
