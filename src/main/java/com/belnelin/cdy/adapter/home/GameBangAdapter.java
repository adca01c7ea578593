/*
 * Renders CplGameBangItemEntity ranking entries into a single row layout, running the base
 * adapter's binding before each row is filled. Each row shows an icon, a reward line and a rank
 * label. A tap on the row root calls ActivityLauncher.openCplGame no matter which entry was
 * tapped.
 */
package com.belnelin.cdy.adapter.home;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.HomeCplGameJiluItemBinding;
import com.belnelin.cdy.cpl.bean.CplGameBangItemEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class GameBangAdapter extends BaseEntityAdapter<CplGameBangItemEntity> {

    public GameBangAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeCplGameJiluItemBinding binding = HomeCplGameJiluItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GameBangViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof GameBangViewHolder) {
            ((GameBangViewHolder) holder).bindData(items.get(position), position);
        }
    }

    public class GameBangViewHolder extends PagerViewHolder {

        HomeCplGameJiluItemBinding binding;
        CplGameBangItemEntity item;

        GameBangViewHolder(HomeCplGameJiluItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void bindData(Object data, int position) {
            // Null entries are skipped, which leaves the holder's previous content in place.
            if (data == null) return;
            item = (CplGameBangItemEntity) data;

            if (StringUtil.isNotEmpty(item.icon)) {
                ImageLoader.loadImage(binding.icon, Uri.parse(item.icon));
            } else {
                // A null URI clears the icon, so a recycled row does not show the previous entry's
                // image.
                binding.icon.setImageURI((Uri) null);
            }

            // reward is formatted with %d, so it must be an integral type; for example, reward 5
            // reads 预计奖5元. Unlike the string fields, it is written on every bind.
            binding.prize.setText(String.format("预计奖%d元", item.reward));

            // sort is a string wrapped into a rank label; for example, "2" becomes 第2名. An empty
            // sort leaves the previous label in place.
            if (StringUtil.isNotEmpty(item.sort)) {
                binding.sort.setText(String.format("第%s名", item.sort));
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.v_root:
                    // The bound entity is not used, so every row opens the same screen.
                    ActivityLauncher.openCplGame(activity);
                    break;
            }
        }
    }
}
