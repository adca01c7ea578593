/*
 * Shows welfare config entries as rows with a logo, title, subtitle and a remaining-uses label.
 * Uses left today are count minus todayCount, floored at zero. While any uses remain, the label
 * shows the number and a click goes to the ItemClickCallback; once none remain, the label shows
 * tipsMsg and a click only shows it as a toast. Entries without config data hide the label and
 * always call back.
 */
package com.belnelin.cdy.welfare.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.WelfareHongbaoBinding;
import com.belnelin.cdy.welfare.entity.WelfareConfigEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class WelfareListAdapter extends BaseEntityAdapter<WelfareConfigEntity> {
    /**
     * A null listener makes onItemClick return at once, so taps do nothing.
     */
    private ItemClickCallback listener;

    public WelfareListAdapter(Activity activity, ItemClickCallback itemListener) {
        super(activity);
        listener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WelfareHongbaoBinding layout = WelfareHongbaoBinding.inflate(inflater, parent, false);
        WelfareListViewHolder viewHolder = new WelfareListViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WelfareListViewHolder) holder).bind(items.get(position), position);
    }

    public class WelfareListViewHolder extends PagerViewHolder {
        WelfareConfigEntity item;
        WelfareHongbaoBinding binding;
        /**
         * Position from the most recent bind, which is reported to the listener.
         */
        int position;

        public WelfareListViewHolder(WelfareHongbaoBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
            binding.container.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View view) {
            if (item == null || listener == null)
                return;
            if (item.configDataEntity != null) {
                // count 1 with todayCount 0 gives 1 and calls back; todayCount 1 or more gives 0
                // and shows tipsMsg.
                int usableNewCount = Math.max(item.configDataEntity.count - item.configDataEntity.todayCount, 0);
                if (usableNewCount > 0) {
                    listener.itemOnClickCallback(item, position);
                } else {
                    ToastUtil.showToast(activity, item.configDataEntity.tipsMsg);
                }
            } else {
                // Entries without config data have no limit and always call back.
                listener.itemOnClickCallback(item, position);
            }
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void bind(Object data, int position) {
            // A null entry keeps the previous item, so a later click still acts on it.
            if (data == null)
                return;
            this.position = position;
            // Entries with empty text get "" rather than keeping the text a recycled row showed
            // before.
            item = (WelfareConfigEntity) data;
            if (StringUtil.isNotEmpty(item.logo)) {
                ImageLoader.loadImage(binding.img, Uri.parse(item.logo));
            } else {
                binding.img.setImageURI((Uri) null);
            }
            if (StringUtil.isNotEmpty(item.title)) {
                binding.titleText.setText(item.title);
            } else {
                binding.titleText.setText("");
            }
            if (StringUtil.isNotEmpty(item.subTitle)) {
                binding.description.setText(item.subTitle);
            } else {
                binding.description.setText("");
            }
            // Hidden first, so a recycled row does not keep a label when the new entry has no
            // config data.
            binding.countText.setVisibility(View.GONE);
            if (item.configDataEntity != null) {
                binding.countText.setVisibility(View.VISIBLE);
                int usableNewCount = Math.max(item.configDataEntity.count - item.configDataEntity.todayCount, 0);
                if (usableNewCount > 0) {
                    // Repeats the floored computation, so count 10 with todayCount 4 shows "剩6次".
                    binding.countText.setText("剩" + Math.max(item.configDataEntity.count - item.configDataEntity.todayCount, 0) + "次");
                } else {
                    binding.countText.setText(item.configDataEntity.tipsMsg);
                }
            }
        }
    }
}
