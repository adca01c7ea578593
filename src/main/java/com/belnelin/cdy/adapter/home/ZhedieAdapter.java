/*
 * Renders HomeZhedieEntity entries: view type 0 becomes a task row and view type 39 becomes a
 * no-data row, while other types fall back to the base adapter. HomeBangAdapter fills it with an
 * entity's nested list, or with a single entity built with 39 when that list is empty.
 * onBindViewHolder dispatches on the holder's class without calling the base binding. A tapped
 * task row broadcasts its jumpData under the home task-click action.
 */
package com.belnelin.cdy.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.HomeZhedieItemBinding;
import com.belnelin.cdy.binding.ZhedieNoDataBinding;
import com.belnelin.cdy.entity.home.HomeZhedieEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class ZhedieAdapter extends BaseEntityAdapter<HomeZhedieEntity> {

    public ZhedieAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 and 39 are the only types with their own layouts here. 39 is the value HomeBangAdapter
        // uses for its empty-list placeholder entity.
        if (viewType == 0) {
            HomeZhedieItemBinding binding = HomeZhedieItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ZhedieItemViewHolder(binding);
        } else if (viewType == 39) {
            ZhedieNoDataBinding binding = ZhedieNoDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ZhedieFooterViewHolder(binding);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The no-data holder also receives its entity, though its bindData ignores it.
        if (holder instanceof ZhedieItemViewHolder) {
            ((ZhedieItemViewHolder) holder).bindData(items.get(position), position);
        } else if (holder instanceof ZhedieFooterViewHolder) {
            ((ZhedieFooterViewHolder) holder).bindData(items.get(position), position);
        }
    }

    public class ZhedieItemViewHolder extends PagerViewHolder {

        HomeZhedieItemBinding binding;
        /**
         * Entity from the latest non-null bind, read when the row is tapped.
         */
        HomeZhedieEntity item;

        ZhedieItemViewHolder(HomeZhedieItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void bindData(Object data, int position) {
            // The fields below are only written when non-empty. Empty fields are cleared so a
            // recycled row shows no old text or images.
            if (data == null) return;
            item = (HomeZhedieEntity) data;

            if (StringUtil.isNotEmpty(item.icon)) {
                ImageLoader.loadImage(binding.taskLogo, Uri.parse(item.icon));
            } else {
                binding.taskLogo.setImageDrawable(null);
            }
            if (StringUtil.isNotEmpty(item.title)) {
                binding.taskTitle.setText(item.title);
            } else {
                binding.taskTitle.setText("");
            }
            // num is a string here and is shown as-is in the prize field.
            if (StringUtil.isNotEmpty(item.num)) {
                binding.taskPrize.setText(item.num);
            } else {
                binding.taskPrize.setText("");
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.v_root:
                    // A tap before any bind finds item null and does nothing. Otherwise jumpData
                    // is handed to any receiver of the action.
                    if (item != null) {
                        Intent intent = new Intent("com.belnelin.cdy.action_to_home_task_click");
                        intent.putExtra("com.belnelin.cdy.key_jump_data", item.jumpData);
                        activity.sendBroadcast(intent);
                    }
                    break;
            }
        }
    }

    public class ZhedieFooterViewHolder extends PagerViewHolder {

        /**
         * The no-data row has no fields to fill and no click handling of its own.
         */
        ZhedieNoDataBinding binding;

        ZhedieFooterViewHolder(ZhedieNoDataBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        /**
         * The row's text comes entirely from its layout, so there is nothing to bind.
         */
        @Override
        public void bindData(Object data, int position) {

        }

        @Override
        public void onClick(View view) {

        }
    }

}
