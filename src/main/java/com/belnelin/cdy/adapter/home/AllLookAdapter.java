/*
 * Binds TabHomeAllLookEntity entries into one row layout, whatever the view type.
 * onCreateViewHolder inflates HomeAllTaskBinding for every row. onBindViewHolder lets the base
 * adapter bind first, then hands items.get(position) to the holder. The holder keeps the bound
 * entity in item, so a later tap can report an event and broadcast that entity's jumpData under
 * the home task-click action.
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
import com.belnelin.cdy.binding.HomeAllTaskBinding;
import com.belnelin.cdy.entity.home.TabHomeAllLookEntity;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class AllLookAdapter extends BaseEntityAdapter<TabHomeAllLookEntity> {

    public AllLookAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeAllTaskBinding binding = HomeAllTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AllLookViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs before the row is filled. items and activity are not
        // declared in this class; they come from BaseEntityAdapter.
        super.onBindViewHolder(holder, position);
        if (holder instanceof AllLookViewHolder) {
            ((AllLookViewHolder) holder).bindData(items.get(position), position);
        }
    }

    public class AllLookViewHolder extends PagerViewHolder {

        HomeAllTaskBinding binding;
        /**
         * Last entity bound to this holder. onClick reads it, so it must be replaced on every
         * bind; it stays null until the first non-null bind.
         */
        TabHomeAllLookEntity item;

        AllLookViewHolder(HomeAllTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder itself is the click listener, so taps on the content layout are routed to
            // onClick below.
            binding.contentLayout.setOnClickListener(this);
        }

        /**
         * A field is only loaded when it is non-empty. On a recycled holder, an empty field clears
         * the text or image from the previous row.
         */
        @Override
        public void bindData(Object data, int position) {
            // A null entry returns early, before item is replaced, so the views and item still
            // hold whatever row this holder showed before.
            if (data == null) return;
            item = (TabHomeAllLookEntity) data;

            if (StringUtil.isNotEmpty(item.userName)) {
                binding.userNameText.setText(item.userName);
            } else {
                binding.userNameText.setText("");
            }
            if (StringUtil.isNotEmpty(item.userIcon)) {
                ImageLoader.loadImage(binding.userLogo, Uri.parse(item.userIcon));
            } else {
                binding.userLogo.setImageDrawable(null);
            }
            if (StringUtil.isNotEmpty(item.taskName)) {
                // The task name is wrapped in corner brackets with a fixed suffix; for example
                // taskName "Daily" becomes 「Daily」奖励.
                binding.taskNameText.setText(String.format("「%s」奖励", item.taskName));
            } else {
                binding.taskNameText.setText("");
            }
            if (StringUtil.isNotEmpty(item.taskIcon)) {
                ImageLoader.loadImage(binding.taskLogo, Uri.parse(item.taskIcon));
            } else {
                binding.taskLogo.setImageDrawable(null);
            }
            if (StringUtil.isNotEmpty(item.reward)) {
                binding.prizeText.setText(item.reward);
            } else {
                binding.prizeText.setText("");
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.v_root:
                    // item is null only if no non-null entry has been bound yet, and then the tap
                    // does nothing.
                    if (item != null) {
                        // The click is passed to EventReporter under this key before the intent is
                        // sent.
                        EventReporter.onEventOncePerDay(activity, "SP_KEY_HOME_ALL_LOOK_CLICK");
                        Intent intent = new Intent("com.belnelin.cdy.action_to_home_task_click");
                        intent.putExtra("com.belnelin.cdy.key_jump_data", item.jumpData);
                        // The adapter does not act on the click itself; it hands jumpData to
                        // whichever receiver is registered for this action.
                        activity.sendBroadcast(intent);
                    }
                    break;
            }
        }
    }
}
