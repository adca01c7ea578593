/*
 * Shows daily task configs in a RecyclerView with two layouts: view type 0 gets a header row and
 * every other type gets a standard row. Both holders keep the bound entity and its position. Each
 * writes the title, tip, icon and a done/required count, and picks the button text from
 * doneStatus. Each forwards taps on the root layout to the IndexCallback given to the constructor.
 * onBindViewHolder picks the holder by its class and passes it the item at that position.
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
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.EveryDayConfigOneBinding;
import com.belnelin.cdy.binding.EveryDayConfigTwoBinding;
import com.belnelin.cdy.everydayhongbao.callback.IndexCallback;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoConfigEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class EverydayHongBaoConfigAdapter extends BaseEntityAdapter<EveryDayHongBaoConfigEntity> {

    /**
     * Receives every row tap; when null, taps do nothing.
     */
    private IndexCallback listener;

    public EverydayHongBaoConfigAdapter(Activity context, IndexCallback listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Row holder for non-zero view types. The click listener is set once in the constructor, and
     * config and position are captured at each bind, so a tap always reports the item currently
     * shown.
     */
    public class ConfigViewHolder extends PagerViewHolder {

        private EveryDayConfigTwoBinding binding;
        private EveryDayHongBaoConfigEntity config;
        private int position;

        public ConfigViewHolder(EveryDayConfigTwoBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
            this.binding.rootLayout.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View view) {
            // Before the first bind, config is null, so an early tap is ignored.
            if (listener != null && config != null) {
                listener.onIndexSelected(config, position);
            }
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void bindData(Object data, int position) {
            if (data != null) {
                this.position = position;
                EveryDayHongBaoConfigEntity entity = (EveryDayHongBaoConfigEntity) data;
                config = entity;
                // Text and icon are set when present and cleared otherwise, so a recycled row does
                // not keep the previous item's value.
                if (StringUtil.isNotEmpty(entity.title)) {
                    binding.tvConfigTitle.setText(entity.title);
                } else {
                    binding.tvConfigTitle.setText("");
                }
                if (StringUtil.isNotEmpty(entity.tip)) {
                    binding.tvConfigDes.setText(entity.tip);
                } else {
                    binding.tvConfigDes.setText("");
                }
                if (StringUtil.isNotEmpty(entity.icon)) {
                    ImageLoader.loadImage(binding.imgConfigIcon, Uri.parse(entity.icon));
                } else {
                    binding.imgConfigIcon.setImageDrawable(null);
                }
                // %d needs integral values, so doneNum and standardNum must be integer types; for
                // example, 2 and 5 show as (2/5).
                binding.tvNum.setText(String.format("(%d/%d)", entity.doneNum, entity.standardNum));
                // Only doneStatus 0, 1 and 2 set the button; any other value keeps the text from
                // the previous bind on a recycled row.
                if (entity.doneStatus == 0) {
                    binding.tvGo.setText("去完成");
                } else if (entity.doneStatus == 1) {
                    binding.tvGo.setText("去领取");
                } else if (entity.doneStatus == 2) {
                    // Once claimed, the count shows standardNum on both sides, for example 5/5,
                    // whatever doneNum is, and without parentheses.
                    binding.tvNum.setText(String.format("%d/%d", entity.standardNum, entity.standardNum));
                    binding.tvGo.setText("已领取");
                }
            }
        }
    }

    /**
     * Holder for view type 0, with the same tap and count handling as ConfigViewHolder. An empty
     * title, tip or icon keeps whatever the view already shows instead of clearing it.
     */
    public class ConfigHeaderViewHolder extends PagerViewHolder {

        private EveryDayConfigOneBinding binding;
        private EveryDayHongBaoConfigEntity config;
        private int position;

        public ConfigHeaderViewHolder(EveryDayConfigOneBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
            this.binding.rootLayout.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View view) {
            if (listener != null && config != null) {
                listener.onIndexSelected(config, position);
            }
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void bindData(Object data, int position) {
            if (data != null) {
                this.position = position;
                EveryDayHongBaoConfigEntity entity = (EveryDayHongBaoConfigEntity) data;
                config = entity;
                if (StringUtil.isNotEmpty(entity.title)) {
                    binding.tvConfigTitle.setText(entity.title);
                }
                if (StringUtil.isNotEmpty(entity.tip)) {
                    binding.tvConfigDes.setText(entity.tip);
                }
                if (StringUtil.isNotEmpty(entity.icon)) {
                    ImageLoader.loadImage(binding.imgConfigIcon, Uri.parse(entity.icon));
                }
                binding.tvNum.setText(String.format("(%d/%d)", entity.doneNum, entity.standardNum));
                if (entity.doneStatus == 0) {
                    binding.tvGo.setText("去完成");
                } else if (entity.doneStatus == 1) {
                    binding.tvGo.setText("去领取");
                } else if (entity.doneStatus == 2) {
                    // Claimed state repeats standardNum, for example (5/5), and keeps the
                    // parentheses.
                    binding.tvNum.setText(String.format("(%d/%d)", entity.standardNum, entity.standardNum));
                    binding.tvGo.setText("已领取");
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 selects the header layout; any other value, negative included, gets the standard
        // row.
        if (viewType == 0) {
            EveryDayConfigOneBinding headerDialogAdBinding = EveryDayConfigOneBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new ConfigHeaderViewHolder(headerDialogAdBinding);
        } else {
            EveryDayConfigTwoBinding everydayPositionAdBinding = EveryDayConfigTwoBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new ConfigViewHolder(everydayPositionAdBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is read without a null or size check, so position must be a valid index; a holder
        // of any other class is left unbound.
        if (holder instanceof ConfigHeaderViewHolder) {
            ((ConfigHeaderViewHolder) holder).bindData(items.get(position), position);
        } else if (holder instanceof ConfigViewHolder) {
            ((ConfigViewHolder) holder).bindData(items.get(position), position);
        }
    }
}
