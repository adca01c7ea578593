/*
 * Adapter for award-record rows. View type 43 inflates a header layout whose holder binds nothing,
 * and every other type inflates a rank row. The rank row shows rank, account and reward text from
 * an AwardrecordEntity and uses a fallback when a field is empty. FuliActivityAdapter puts an
 * entity with viewType 43 at the front of the list it passes in.
 */
package com.belnelin.cdy.xianwan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.XianwanTaskRankBinding;
import com.belnelin.cdy.binding.XianwanTaskWelfareTopBinding;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;
import com.belnelin.cdy.xianwan.entity.AwardrecordEntity;

public class AwardRecordAdapter extends BaseEntityAdapter<AwardrecordEntity> {

    public AwardRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only 43 selects the header layout; any other value, including 0, gets a rank row.
        if (viewType == 43) {
            XianwanTaskWelfareTopBinding binding = XianwanTaskWelfareTopBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            EmptyViewHolder holder = new EmptyViewHolder(binding);
            return holder;
        } else {
            XianwanTaskRankBinding binding = XianwanTaskRankBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            AwardRecordViewHolder holder = new AwardRecordViewHolder(binding);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header holders are skipped, so no item is read for them.
        if (viewHolder instanceof AwardRecordViewHolder) {
            ((AwardRecordViewHolder) viewHolder).bind(items.get(position), position);
        }

    }

    public class AwardRecordViewHolder extends PagerViewHolder {
        XianwanTaskRankBinding binding;
        AwardrecordEntity item;

        public AwardRecordViewHolder(XianwanTaskRankBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }


        @Override
        public void bind(Object object, int index) {
            if (object == null) {
                return;
            }

            item = (AwardrecordEntity) object;

            // Without arank the rank falls back to position + 1, and the position counts the
            // header row. With a header at 0, the first data row shows "2".
            if (StringUtil.isNotEmpty(item.arank)) {
                binding.rankText.setText(item.arank);
            } else {
                binding.rankText.setText((index + 1) + "");
            }
            if (StringUtil.isNotEmpty(item.merid)) {
                binding.accountText.setText(item.merid);
                // Only this exact placeholder string selects the account text. Selection is set in
                // every branch because holders are reused.
                if ("虚位以待".equals(item.merid)) {
                    binding.accountText.setSelected(true);
                } else {
                    binding.accountText.setSelected(false);
                }
            } else {
                // An empty merid shows a dash and clears any selection left by the previous item.
                binding.accountText.setText("-");
                binding.accountText.setSelected(false);
            }
            // An empty money value shows a dash rather than leaving the old reward.
            if (StringUtil.isNotEmpty(item.money)) {
                binding.rewardText.setText(item.money);
            } else {
                binding.rewardText.setText("-");
            }


        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Holder for the view-type 43 header; its layout needs no data.
     */
    public class EmptyViewHolder extends PagerViewHolder {

        public EmptyViewHolder(XianwanTaskWelfareTopBinding binding) {
            super(binding.getRootView());
        }


        @Override
        public void bind(Object object, int index) {

        }

        @Override
        public void onClick(View v) {
        }
    }
}
