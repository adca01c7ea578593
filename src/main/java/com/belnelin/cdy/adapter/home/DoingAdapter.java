/*
 * Turns TabHomeDoingListEntity items into three kinds of rows chosen by view type. Type 37 builds
 * a header from the no-more layout, 38 builds a footer from the look layout, and every other type
 * builds a task row. onBindViewHolder runs the base binding, then dispatches on the holder's class
 * and passes items.get(position) to each. Task and header rows keep their bound entity and
 * broadcast its jumpData under the home task-click action when tapped. The footer ignores its data
 * and broadcasts a separate action with no extras.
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
import com.belnelin.cdy.binding.HomeIngItemBinding;
import com.belnelin.cdy.binding.HomeLookItemBinding;
import com.belnelin.cdy.binding.HomeNoMoreItemBinding;
import com.belnelin.cdy.entity.home.TabHomeDoingListEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class DoingAdapter extends BaseEntityAdapter<TabHomeDoingListEntity> {

    public DoingAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from the base adapter. Only 37 and 38 get special layouts here, so
        // any other value, including 0, falls through to the task row.
        if (viewType == 37) {
            HomeNoMoreItemBinding headerBinding = HomeNoMoreItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DoingHeaderViewHolder(headerBinding);
        } else if (viewType == 38) {
            HomeLookItemBinding footerBinding = HomeLookItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DoingFooterViewHolder(footerBinding);
        } else {
            HomeIngItemBinding itemBinding = HomeIngItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DoingItemViewHolder(itemBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Dispatch is by holder class, not view type, so each holder is bound by its own bindData.
        // Every branch reads items.get(position), including the footer, whose bindData discards
        // the entity.
        if (holder instanceof DoingItemViewHolder) {
            ((DoingItemViewHolder) holder).bindData(items.get(position), position);
        } else if (holder instanceof DoingHeaderViewHolder) {
            ((DoingHeaderViewHolder) holder).bindData(items.get(position), position);
        } else if (holder instanceof DoingFooterViewHolder) {
            ((DoingFooterViewHolder) holder).bindData(items.get(position), position);
        }
    }

    public class DoingItemViewHolder extends PagerViewHolder {

        HomeIngItemBinding binding;
        /**
         * Entity from the latest non-null bind, read by onClick.
         */
        TabHomeDoingListEntity item;

        DoingItemViewHolder(HomeIngItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void bindData(Object data, int position) {
            // Null data returns before item is replaced, so a later tap on this holder still uses
            // the previously bound entity.
            if (data == null) return;
            item = (TabHomeDoingListEntity) data;

            // Text and icon fields are written only when non-empty; an empty value leaves the view
            // as it was.
            if (StringUtil.isNotEmpty(item.title)) {
                binding.title.setText(item.title);
            }
            if (StringUtil.isNotEmpty(item.desc)) {
                binding.des.setText(item.desc);
            }
            if (StringUtil.isNotEmpty(item.icon)) {
                ImageLoader.loadImage(binding.taskLogo, Uri.parse(item.icon));
            }
            // The same reward text goes into both prize and prize1. The type switch below decides
            // which of the two is visible.
            if (StringUtil.isNotEmpty(item.reward)) {
                binding.prize.setText(item.reward);
                binding.prize1.setText(item.reward);
            }
            // type picks the row variant. 0 and 3 show prize with a tag image, 21 shows prize1
            // with a tag image, and any other value shows prize1 and hides the tag. Only type 3
            // turns the description's selected state off. For example, type 3 gives prize visible,
            // prize1 gone, des unselected and the ic_home_img_tui tag. Every branch sets the
            // visibility of prize, prize1 and tagImage plus the selected state of des, so a
            // recycled holder keeps none of these from its previous row.
            if (item.type == 0) {
                binding.prize.setVisibility(View.VISIBLE);
                binding.prize1.setVisibility(View.GONE);
                binding.des.setSelected(true);
                binding.tagImage.setImageResource(R.mipmap.ic_home_ing_wei);
                binding.tagImage.setVisibility(View.VISIBLE);
            } else if (item.type == 3) {
                binding.prize.setVisibility(View.VISIBLE);
                binding.prize1.setVisibility(View.GONE);
                binding.des.setSelected(false);
                binding.tagImage.setImageResource(R.mipmap.ic_home_img_tui);
                binding.tagImage.setVisibility(View.VISIBLE);
            } else if (item.type == 21) {
                binding.prize.setVisibility(View.GONE);
                binding.prize1.setVisibility(View.VISIBLE);
                binding.des.setSelected(true);
                binding.tagImage.setVisibility(View.VISIBLE);
                binding.tagImage.setImageResource(R.mipmap.ic_home_ing_weitong);
            } else {
                binding.prize.setVisibility(View.GONE);
                binding.prize1.setVisibility(View.VISIBLE);
                binding.des.setSelected(true);
                binding.tagImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.v_root:
                    if (item != null) {
                        // jumpData goes out in a broadcast; the adapter does not handle the click
                        // itself.
                        Intent intent = new Intent("com.belnelin.cdy.action_to_home_task_click");
                        intent.putExtra("com.belnelin.cdy.key_jump_data", item.jumpData);
                        activity.sendBroadcast(intent);
                    }
                    break;
            }
        }
    }

    public class DoingHeaderViewHolder extends PagerViewHolder {

        HomeNoMoreItemBinding binding;
        /**
         * Set by bindData and read by the anonymous listener through the holder, so a tap always
         * sees the latest bound entity.
         */
        TabHomeDoingListEntity item;

        DoingHeaderViewHolder(HomeNoMoreItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Taps go to this anonymous listener, not to the holder's onClick, which is empty.
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item != null) {
                        Intent intent = new Intent("com.belnelin.cdy.action_to_home_task_click");
                        intent.putExtra("com.belnelin.cdy.key_jump_data", item.jumpData);
                        activity.sendBroadcast(intent);
                    }
                }
            });
        }

        @Override
        public void bindData(Object data, int position) {
            if (data == null) return;
            item = (TabHomeDoingListEntity) data;

            // The header shows only title and desc, each only when non-empty; other entity fields
            // are not used here.
            if (StringUtil.isNotEmpty(item.title)) {
                binding.title.setText(item.title);
            }
            if (StringUtil.isNotEmpty(item.desc)) {
                binding.des.setText(item.desc);
            }
        }

        @Override
        public void onClick(View view) {
        }
    }

    public class DoingFooterViewHolder extends PagerViewHolder {

        HomeLookItemBinding binding;

        DoingFooterViewHolder(HomeLookItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The footer's tap sends no extras and uses a different action from the task rows, so
            // it needs no bound data.
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
                }
            });
        }

        /**
         * The footer's content comes entirely from its layout, so binding has nothing to write.
         */
        @Override
        public void bindData(Object data, int position) {

        }

        @Override
        public void onClick(View view) {

        }
    }
}
