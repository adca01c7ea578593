/*
 * Adapter for the nested sub-list shown inside an expanded ranking row. It creates a task row
 * holder for view type 0 and a placeholder holder for type 39, and passes other types to
 * BaseEntityAdapter. onBindViewHolder hands the entity at that position to the matching holder. A
 * tap on a task row sends a broadcast carrying the task's jumpData, and whatever receiver handles
 * that action does the navigation.
 */
package com.belnelin.cdy.cpl.adapter;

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
import com.belnelin.cdy.binding.CplGameZhedieBinding;
import com.belnelin.cdy.binding.ZhedieNoDataBinding;
import com.belnelin.cdy.cpl.bean.CplGameBottomItemDataEntity;
import com.belnelin.cdy.widget.recyclerpager.BaseItemHolder;

public class BottomItemAdapter extends BaseEntityAdapter<CplGameBottomItemDataEntity> {

    public BottomItemAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // GameBangAdapter builds its placeholder entry for an empty sub-list with the value 39,
        // the same number checked here.
        if (viewType == 0) {
            CplGameZhedieBinding view = CplGameZhedieBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BottomItemViewHolder(view);
        } else if (viewType == 39) {
            ZhedieNoDataBinding view = ZhedieNoDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyItemViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types, created by the base class, get no binding from this method.
        if (holder instanceof BottomItemViewHolder) {
            ((BottomItemViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof EmptyItemViewHolder) {
            ((EmptyItemViewHolder) holder).bind(items.get(position), position);
        }
    }

    /**
     * Shows the no-data layout only; it binds nothing and ignores clicks.
     */
    public class EmptyItemViewHolder extends BaseItemHolder {
        ZhedieNoDataBinding binding;

        EmptyItemViewHolder(ZhedieNoDataBinding itemView) {
            super(itemView.getRootView());
            this.binding = itemView;
        }

        @Override
        public void onClick(View v) {
            
        }

        @Override
        public void bind(final Object val, final int pos) {
        }
    }

    public class BottomItemViewHolder extends BaseItemHolder {
        CplGameZhedieBinding binding;
        /**
         * Set by bind and null until the first bind, which onClick checks before broadcasting.
         */
        CplGameBottomItemDataEntity item;

        BottomItemViewHolder(CplGameZhedieBinding itemView) {
            super(itemView.getRootView());
            this.binding = itemView;
            // Only the root layout uses this holder as its click listener, and onClick acts only
            // when the clicked view's id is v_root.
            binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.v_root) {
                if (null != item) {
                    // The receiver gets jumpData under the key_jump_data extra; this adapter does
                    // not navigate by itself.
                    Intent intent = new Intent("com.belnelin.cdy.action_to_home_task_click");
                    intent.putExtra("com.belnelin.cdy.key_jump_data", item.jumpData);
                    activity.sendBroadcast(intent);
                }
            }
        }
        
        @Override
        public void bind(final Object val, final int pos) {
            // A null entry leaves the holder's previous views and item untouched.
            if (val != null) {
                item = (CplGameBottomItemDataEntity) val;

                // An empty icon clears the image. The title is set only when non-empty, so a
                // recycled holder keeps its old title. The reward is always set, with "+" and two
                // decimals.
                if (StringUtil.isNotEmpty(item.icon)) {
                    ImageLoader.loadImage(binding.imgTaskLogo, Uri.parse(item.icon));
                } else {
                    binding.imgTaskLogo.setImageURI((Uri) null);
                }
                if (StringUtil.isNotEmpty(item.title)) {
                    binding.tvTaskTitle.setText(item.title);
                }
                binding.tvTaskPrize.setText(String.format("+%s", StringUtil.formatFloat(item.reward, 2)));
            }
        }
    }
}
