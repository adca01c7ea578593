/*
 * Lists unfinished tasks on BaseEntityAdapter, using a generated DoingItemBinding instead of
 * findViewById. Each row shows a title, logo, reward sum and remaining days, and a tap jumps with
 * the row's jumpData through ActivityLauncher. The constructor is protected, so instances come
 * from a subclass or from this package.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.DoingItemBinding;
import com.belnelin.cdy.entity.TaskNotDoneEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class TaskNotDoneAdapter extends BaseEntityAdapter<TaskNotDoneEntity> {
    protected TaskNotDoneAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            DoingItemBinding itemBinding = DoingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new NotDoneViewHolder(itemBinding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskNotDoneAdapter.NotDoneViewHolder) {
            ((TaskNotDoneAdapter.NotDoneViewHolder) holder).bind(items.get(position), position);
        }
    }

    public class NotDoneViewHolder extends PagerViewHolder {

        TaskNotDoneEntity entity;
        DoingItemBinding binding;

        NotDoneViewHolder(DoingItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
            // The click listener is set once per holder and reads the entity field at tap time, so
            // it follows the most recent bind.
            binding.rootLayout.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            // entity is null until the first bind, so a tap before then does nothing.
            if (entity != null) {
                ActivityLauncher.jumpByJson(activity, entity.jumpData, "");
            }
        }

        @Override
        public void bind(Object item, int position) {
            if (item != null) {
                entity = (TaskNotDoneEntity) item;
                // An empty title or logo clears the text or image from the holder's previous row.
                if (StringUtil.isNotEmpty(entity.title)) {
                    binding.tvTitle.setText(entity.title);
                } else {
                    binding.tvTitle.setText("");
                }
                if (StringUtil.isNotEmpty(entity.logo)) {
                    ImageLoader.loadImage(binding.imgIcon, Uri.parse(entity.logo));
                } else {
                    binding.imgIcon.setImageURI((Uri) null);
                }
                // Concatenating an empty string turns the number into text; a bare int passed to
                // setText would be taken as a string resource id.
                binding.tvPrize.setText(entity.oldRewardSum + "");
                binding.tvTime.setText("剩余" + entity.remainDay + "天");
            }
        }

        @Override
        public void onClick(View view) {

        }
    }
}
