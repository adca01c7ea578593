/*
 * Shows welfare config entries as rows with a logo, title, subtitle, remaining-uses label and
 * button caption. Uses left today are count minus todayCount, floored at zero. While any uses
 * remain, the label shows the number and a click reaches the ItemClickCallback; once none remain,
 * both the label and the click toast show tipsMsg. Entries without config data hide the label and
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
import com.belnelin.cdy.binding.WelfareOtherBinding;
import com.belnelin.cdy.welfare.entity.WelfareConfigEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class WelfareButtonAdapter extends BaseEntityAdapter<WelfareConfigEntity> {
    /**
     * May be null, in which case every click is ignored.
     */
    private final ItemClickCallback listener;

    public WelfareButtonAdapter(Activity context, ItemClickCallback itemListener) {
        super(context);
        this.listener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WelfareOtherBinding layout = WelfareOtherBinding.inflate(inflater, parent, false);
        WelfareButtonViewHolder viewHolder = new WelfareButtonViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WelfareButtonViewHolder) holder).bind(items.get(position), position);
    }

    public class WelfareButtonViewHolder extends PagerViewHolder {
        WelfareConfigEntity item;
        WelfareOtherBinding binding;
        /**
         * Position from the most recent bind, which is passed to the callback.
         */
        int position;

        public WelfareButtonViewHolder(WelfareOtherBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
            binding.container.setOnClickListener(v -> onItemClick(v));

        }

        private void onItemClick(View view) {
            if (item == null || listener == null)
                return;
            if (item.configDataEntity != null) {
                // count 3 with todayCount 1 gives 2 and calls back; todayCount 3 or more gives 0
                // and shows the toast.
                int usableNewCount = Math.max(item.configDataEntity.count - item.configDataEntity.todayCount, 0);
                if (usableNewCount > 0) {
                    listener.itemOnClickCallback(item, position);
                } else {
                    ToastUtil.showToast(activity, item.configDataEntity.tipsMsg);
                }
            } else {
                // No config data means no usage limit.
                listener.itemOnClickCallback(item, position);
            }
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void bind(Object data, int position) {
            // A null entry leaves the holder with its previous content and item.
            if (data == null)
                return;
            this.position = position;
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
            // Hidden first, so a recycled row loses its label when the new entry has no config
            // data.
            binding.countText.setVisibility(View.GONE);
            if (item.configDataEntity != null) {
                binding.countText.setVisibility(View.VISIBLE);
                int usableNewCount = Math.max(item.configDataEntity.count - item.configDataEntity.todayCount, 0);
                if (usableNewCount > 0) {
                    // Recomputes the same floored value, so count 3 with todayCount 1 shows "剩2次".
                    binding.countText.setText("剩" + Math.max(item.configDataEntity.count - item.configDataEntity.todayCount, 0) + "次");
                } else {
                    binding.countText.setText(item.configDataEntity.tipsMsg);
                }
            }
            // Set unconditionally, so a null buttonName clears the label.
            binding.buttonText.setText(item.buttonName);
        }
    }
}
