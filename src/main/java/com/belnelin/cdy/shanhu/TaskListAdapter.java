/*
 * Shows a RecyclerView list of tasks, each row rendering the task's attached ad (title, icon,
 * reward amount) and handing its ad model to the row's ad container. Rows are inflated with data
 * binding in onCreateViewHolder and filled by TaskViewHolder.bind from the adapter's items list. A
 * tap on the row button reports the bound task and its position to the ItemClickCallback given at
 * construction.
 */
package com.belnelin.cdy.shanhu;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.ItemShanhuListBinding;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class TaskListAdapter extends BaseEntityAdapter<TaskEntity> {
    private ItemClickCallback listener;

    public TaskListAdapter(Activity activity, ItemClickCallback listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemShanhuListBinding binding = ItemShanhuListBinding.inflate(inflater, parent, false);
        TaskViewHolder holder = new TaskViewHolder(binding);
        // Marks every holder as not recyclable, so a holder bound to one ad is not reused for
        // another position.
        holder.setIsRecyclable(false);
        // Stamps the ad container with its creation time in milliseconds; nothing in this file
        // reads the tag back.
        binding.adContainer.setTag(System.currentTimeMillis());
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the list is null or empty, leaving the row as inflated.
        if (items != null && items.size() > 0) {
            ((TaskViewHolder) holder).bind(items.get(position), position);
        }
    }

    public class TaskViewHolder extends PagerViewHolder {
        private TaskEntity task;
        int position;
        private ItemShanhuListBinding binding;

        public TaskViewHolder(ItemShanhuListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.tvBtn.setOnClickListener(this::onItemClicked);
        }

        /**
         * Reports nothing until bind has set a task, or when no listener was supplied.
         */
        private void onItemClicked(View view) {
            if (listener != null && task != null) {
                listener.itemOnClickCallback(task, position);
            }
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void bind(Object obj, int position) {
            if (obj == null) return;
            // Task and position are stored here so that a later button tap reports this row.
            this.position = position;
            task = (TaskEntity) obj;
            // Rows whose task has no ad keep the layout's default text and image; a missing title
            // or icon likewise leaves that view unchanged.
            if(task.coralAD!=null){
                if(StringUtil.isNotEmpty(task.coralAD.getTitle())){
                    binding.tvTitle.setText(task.coralAD.getTitle());
                }
                // Prefixes the two-decimal reward with a plus sign, so a formatted 1.50 shows as
                // +1.50.
                binding.tvTotal.setText(String.format("+%s",StringUtil.formatFloat(task.stepOne,2)));
                if(StringUtil.isNotEmpty(task.coralAD.getIcon())){
                    ImageLoader.loadImage(binding.ivFace, Uri.parse(task.coralAD.getIcon()));
                }
                binding.adContainer.setAdModel(task.coralAD);
            }

        }
    }
}
