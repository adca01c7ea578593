/*
 * Shows game entries with a name, description and icon, and gives each row a bottom background
 * drawn at random from seven drawables. The last chosen index lives on the adapter, so each bind
 * picks a background that differs from the one chosen by the bind just before it, whichever row
 * that was. A click opens the Nanfeng detail screen and then the DaBang screen for the tapped
 * item.
 */
package com.belnelin.cdy.welfare.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.WelfareGameItemBinding;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

import java.util.Random;

public class GameAdapter extends BaseEntityAdapter<NanfengGaneCommenEntity> {
    /**
     * -1 matches no index, so the first draw is always accepted.
     */
    private int lastIndex = -1;
    private int[] backgrounds = {
            R.drawable.shape_nanfeng_time1,
            R.drawable.shape_nanfeng_time2,
            R.drawable.shape_nanfeng_time3,
            R.drawable.shape_nanfeng_time4,
            R.drawable.shape_nanfeng_time5,
            R.drawable.shape_nanfeng_time6,
            R.drawable.shape_nanfeng_time7,
    };


    public GameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WelfareGameItemBinding layout = WelfareGameItemBinding.inflate(inflater, parent, false);
        GameViewHolder viewHolder = new GameViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GameViewHolder) holder).bind(items.get(position), position);
    }

    public class GameViewHolder extends PagerViewHolder {
        NanfengGaneCommenEntity item;
        WelfareGameItemBinding binding;

        public GameViewHolder(WelfareGameItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
            binding.container.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            if (item == null)
                return;
            // Each click launches both screens in this order; the second launch gets the tapped
            // item and 0.
            ActivityLauncher.openNanfengDetail(activity);
            ActivityLauncher.openNanfengDaBang(activity, item, 0);
        }

        @Override
        public void bind(Object data, int position) {
            if (data == null)
                return;
            item = (NanfengGaneCommenEntity) data;
            if (StringUtil.isNotEmpty(item.game)) {
                binding.name.setText(item.game);
            }
            if (StringUtil.isNotEmpty(item.description)) {
                binding.description.setText(item.description);
            }
            if (StringUtil.isNotEmpty(item.icon)) {
                ImageLoader.loadImage(binding.img, Uri.parse(item.icon));
            } else {
                binding.img.setImageURI((Uri) null);
            }
            // Must run before the next line, which reads the lastIndex this call sets.
            pickRandomBackground();
            binding.bottomBackground.setBackgroundResource(backgrounds[lastIndex]);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Draws again, by recursion, until the index differs from lastIndex; with seven entries each
     * draw repeats with a chance of 1 in 7. The array needs at least two entries, or no draw could
     * ever differ.
     */
    private void pickRandomBackground() {
        int max = backgrounds.length;
        // Makes a new Random for each draw; nextInt(7) yields 0 to 6, which are all valid indexes.
        int index = new Random().nextInt(max);
        if (lastIndex != index) {
            lastIndex = index;
        } else {
            pickRandomBackground();
        }
    }
}
