/*
 * Adapter listing recharge award steps with a single row layout. Each row shows its number
 * (position + 1), the money as "+N元" and, when event is non-empty, the event text preceded by a
 * step icon. A progress of exactly "待完成" draws the row unselected with the finish image hidden.
 * Any other progress, including null or empty, draws it selected, shows the finish image and uses
 * the other icon.
 */
package com.belnelin.cdy.xianwan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.XianwanTaskRechargeBinding;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;
import com.belnelin.cdy.xianwan.entity.XianwanBaseResult;

public class ChongzhiAwardAdapter extends BaseEntityAdapter<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award1Entity> {

    /**
     * Protected, so only this package or subclasses can create it; XianwanTaskChongzhiFragment
     * does.
     */
    protected ChongzhiAwardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The same layout is used whatever the view type.
        XianwanTaskRechargeBinding binding = XianwanTaskRechargeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        ChongzhiViewHolder holder = new ChongzhiViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ChongzhiViewHolder) {
            ((ChongzhiViewHolder) viewHolder).bind(items.get(position), position);
        }

    }

    public class ChongzhiViewHolder extends PagerViewHolder {
        XianwanTaskRechargeBinding binding;
        XianwanBaseResult.ADInfoEntity.AwardListEntity.Award1Entity item;

        public ChongzhiViewHolder(XianwanTaskRechargeBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }


        @Override
        public void bind(Object object, int index) {
            // A null item returns early and leaves the previous content of a reused holder on
            // screen.
            if (object == null) {
                return;
            }

            item = (XianwanBaseResult.ADInfoEntity.AwardListEntity.Award1Entity) object;
            // Position 0 shows "1".
            binding.index.setText((index + 1) + "");
            binding.prizeText.setText("+" + StringUtil.floatToIntString(item.money) + "元");
            // Cleared before branching because neither branch writes a description when event is
            // empty.
            binding.description.setText("");
            // Only the exact string 待完成 counts as pending; every other value takes the finished
            // branch.
            if (StringUtil.isNotEmpty(item.progress) && "待完成".equals(item.progress)) {
                // Every selected and visibility state is set explicitly so a recycled holder never
                // keeps the previous row's look.
                binding.imgFinish.setVisibility(View.GONE);
                binding.prizeText.setSelected(false);
                binding.finishLayout.setSelected(false);
                binding.description.setSelected(false);
                // The description is set only when event is non-empty; otherwise it stays empty.
                if (StringUtil.isNotEmpty(item.event)) {
                    if (StringUtil.isNotEmpty(item.event)) {
                        // The extra leading character is the span target: substring(0, 1) hands it
                        // to setImageSpan with the pending icon at 36 × 16 dp. For example, event
                        // "注册" becomes "a注册".
                        String contentText = "a" + item.event;
                        SpannableString text = new SpannableString(contentText);
                        binding.description.setText(StringUtil.setImageSpan(activity, text, text.toString().substring(0, 1), R.mipmap.ic_task_buzhou_jinpai_nor, DisplayUtil.dpToPx(activity, 36), DisplayUtil.dpToPx(activity, 16)));
                    }
                }
            } else {
                // Finished rows show the finish image, select the texts, and use the succeed icon
                // at the same size.
                binding.imgFinish.setVisibility(View.VISIBLE);
                binding.prizeText.setSelected(true);
                binding.finishLayout.setSelected(true);
                binding.description.setSelected(true);
                if (StringUtil.isNotEmpty(item.event)) {
                    if (StringUtil.isNotEmpty(item.event)) {
                        String contentText = "a" + item.event;
                        SpannableString text = new SpannableString(contentText);
                        binding.description.setText(StringUtil.setImageSpan(activity, text, text.toString().substring(0, 1), R.mipmap.ic_task_buzhou_jinpai_succeed, DisplayUtil.dpToPx(activity, 36), DisplayUtil.dpToPx(activity, 16)));
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
