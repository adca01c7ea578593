/*
 * Shows TabHomeDoingListEntity items as recommendation rows, each with a category tag. Only view
 * type 0 gets the HomeCommendItemBinding row; other types are built by the base adapter.
 * onBindViewHolder binds only the rows this class creates and does not call the base binding. A
 * tapped row broadcasts its entity's jumpData under the home task-click action.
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
import com.belnelin.cdy.binding.HomeCommendItemBinding;
import com.belnelin.cdy.entity.home.TabHomeDoingListEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class DoingTagAdapter extends BaseEntityAdapter<TabHomeDoingListEntity> {

    public DoingTagAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            HomeCommendItemBinding binding = HomeCommendItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DoingTagViewHolder(binding);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unlike the sibling adapters, this does not call the base onBindViewHolder, so holders
        // the base adapter creates for other view types get no binding here.
        if (holder instanceof DoingTagViewHolder) {
            ((DoingTagViewHolder) holder).bindData(items.get(position), position);
        }
    }

    public class DoingTagViewHolder extends PagerViewHolder {

        HomeCommendItemBinding binding;
        TabHomeDoingListEntity item;

        DoingTagViewHolder(HomeCommendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void bindData(Object data, int position) {
            item = (TabHomeDoingListEntity) data;

            if (StringUtil.isNotEmpty(item.title)) {
                binding.title.setText(item.title);
            }
            if (StringUtil.isNotEmpty(item.desc)) {
                binding.numFinish.setText(item.desc);
            }
            // An empty icon clears the image by setting a null URI, so a recycled row does not
            // keep another task's logo.
            if (StringUtil.isNotEmpty(item.icon)) {
                ImageLoader.loadImage(binding.taskLogo, Uri.parse(item.icon));
            } else {
                binding.taskLogo.setImageURI((Uri) null);
            }
            // Like the other text fields, an empty reward leaves the previous row's prize text on a
            // recycled holder.
            if (StringUtil.isNotEmpty(item.reward)) {
                binding.prize.setText(item.reward);
            }

            // type picks the tag label and its shape background: 1 gives 游戏, 2 gives 应用, and any
            // other value, including 0, falls back to 小游戏. Each branch sets both the text and the
            // background, so a recycled row never mixes them.
            if (item.type == 1) {
                binding.tag.setText("游戏");
                binding.tag.setBackgroundResource(R.drawable.shape_6797fb_r4);
            } else if (item.type == 2) {
                binding.tag.setText("应用");
                binding.tag.setBackgroundResource(R.drawable.shape_7fb98a_r4);
            } else {
                binding.tag.setText("小游戏");
                binding.tag.setBackgroundResource(R.drawable.shape_67a8cd_r4);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.v_root:
                    // item stays null until the first bind, so an earlier tap does nothing.
                    // Otherwise jumpData is broadcast for a receiver to act on.
                    if (item != null) {
                        Intent intent = new Intent("com.belnelin.cdy.action_to_home_task_click");
                        intent.putExtra("com.belnelin.cdy.key_jump_data", item.jumpData);
                        activity.sendBroadcast(intent);
                    }
                    break;
            }
        }
    }
}
