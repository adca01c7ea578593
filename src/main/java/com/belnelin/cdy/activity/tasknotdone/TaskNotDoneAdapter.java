/*
 * Binds unfinished-task entries from the base adapter's items list to card views and opens each
 * task's jump target when a card is tapped. View type 0 gets a TaskNotDoneViewHolder, and any
 * other type is created by the base adapter and not bound here. The holder keeps the last entity
 * bound to it so its click handler can read that entity's jumpData.
 */
package com.belnelin.cdy.activity.tasknotdone;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.TaskNotDoneBinding;
import com.belnelin.cdy.entity.TaskNotDoneEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class TaskNotDoneAdapter extends BaseEntityAdapter<TaskNotDoneEntity> {
    protected TaskNotDoneAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                TaskNotDoneBinding binding = TaskNotDoneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TaskNotDoneViewHolder(binding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only task holders receive item data; the adapter position is used directly as the index
        // into items.
        if (holder instanceof TaskNotDoneViewHolder) {
            ((TaskNotDoneViewHolder)holder).bind(items.get(position), position);
        }
    }

    public class TaskNotDoneViewHolder extends PagerViewHolder {
        TaskNotDoneBinding binding;
        TaskNotDoneEntity entity;

        TaskNotDoneViewHolder(TaskNotDoneBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
            // The whole card is the click target, and the listener reads entity at click time, so
            // it follows whichever item the holder was last bound to.
            binding.container.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            // Before the first bind entity is null, and taps do nothing.
            if (entity != null)
                ActivityLauncher.jumpByJson(TaskNotDoneAdapter.this.activity, entity.jumpData, "");
        }

        @Override
        public void bind(Object o, int position) {
            // A null item leaves the previous entity and view contents in place, since nothing is
            // reset.
            if (o != null) {
                // Recycled holders keep old text and images, so every field is written on each
                // bind rather than only when a value is present.
                entity = (TaskNotDoneEntity) o;
                // An empty title or logo clears the view.
                if (StringUtil.isNotEmpty(entity.title))
                    binding.tvAdTitle.setText(entity.title);
                else
                    binding.tvAdTitle.setText("");
                if (StringUtil.isNotEmpty(entity.logo))
                    ImageLoader.loadImage(binding.imgAdLogo, Uri.parse(entity.logo));
                else
                    binding.imgAdLogo.setImageDrawable(null);
                // Concatenating with an empty string passes the value to setText as text, never as
                // a resource id.
                binding.tvPrize.setText("" + entity.oldRewardSum);
                binding.tvDay.setText("" + entity.remainDay);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
