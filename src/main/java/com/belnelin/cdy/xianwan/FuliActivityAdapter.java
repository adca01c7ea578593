/*
 * Adapter for welfare activities where each row holds its own nested record list. Each holder
 * creates one AwardRecordAdapter in its constructor, and on bind feeds it the activity's award
 * records with a view-type 43 header entry at the front. The row also shows its number (position +
 * 1), the activity name and, when userrank is present, the user's rank.
 */
package com.belnelin.cdy.xianwan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.XianwanTaskWelfareBinding;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;
import com.belnelin.cdy.xianwan.entity.AwardrecordEntity;
import com.belnelin.cdy.xianwan.entity.XianwanBaseResult;

import java.util.ArrayList;

public class FuliActivityAdapter extends BaseEntityAdapter<XianwanBaseResult.ActivityList> {
    protected FuliActivityAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        XianwanTaskWelfareBinding binding = XianwanTaskWelfareBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        FuliViewHolder holder = new FuliViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FuliViewHolder) {
            ((FuliViewHolder) viewHolder).bind(items.get(position), position);
        }

    }

    public class FuliViewHolder extends PagerViewHolder {
        XianwanTaskWelfareBinding binding;
        XianwanBaseResult.ActivityList item;
        /**
         * Owned by this holder and kept across binds; only its items change.
         */
        AwardRecordAdapter recordAdapter;

        public FuliViewHolder(XianwanTaskWelfareBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
            // Built once per holder, so rebinding replaces only the item list and not the adapter.
            recordAdapter = new AwardRecordAdapter(activity);
            this.binding.recyclerView.setAdapter(recordAdapter);
        }


        @Override
        public void bind(Object object, int index) {
            if (object == null) {
                return;
            }

            item = (XianwanBaseResult.ActivityList) object;
            // Position 0 shows "1".
            binding.index.setText((index + 1) + "");
            // An empty aname clears the text of the previously bound item on a reused holder.
            if (StringUtil.isNotEmpty(item.aname)) {
                binding.description.setText(item.aname);
            } else {
                binding.description.setText("");
            }
            // A null or empty awardrecord clears the rows of the previously bound item.
            if (item.awardrecord != null && item.awardrecord.size() > 0) {
                // header row (view type 43) is inserted only once, even when the item is bound again
                if (item.awardrecord.get(0).viewType != 43) {
                    // The header entity goes into item.awardrecord itself, so the outer adapter's
                    // item keeps it for later binds. For example, three records become four rows.
                    AwardrecordEntity entity = new AwardrecordEntity();
                    entity.viewType = 43;
                    item.awardrecord.add(0, entity);
                }
                recordAdapter.setItems(item.awardrecord);
            } else {
                recordAdapter.setItems(new ArrayList<AwardrecordEntity>());
            }
            // An empty userrank hides the rank layout; for example, "5" shows "第5名".
            if (StringUtil.isNotEmpty(item.userrank)) {
                binding.rankLayout.setVisibility(View.VISIBLE);
                binding.numText.setText(String.format("第%s名",item.userrank));
            } else {
                binding.rankLayout.setVisibility(View.GONE);
            }


        }

        @Override
        public void onClick(View v) {
        }
    }
}
