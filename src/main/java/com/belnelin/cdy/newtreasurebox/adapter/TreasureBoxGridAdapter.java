/*
 * Renders each reward box as a cell in the activity's four-column grid and forwards taps to a
 * listener, which the activity uses to scroll to that box. The label comes from sort 1 to 4.
 * Status 0 and 1 get a green chip with the reward range and a red name. Status -1 gets a yellow
 * chip with the range, status 2 a yellow chip with a claimed label, and both an orange name.
 */
package com.belnelin.cdy.newtreasurebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.NewTreasureBoxProgressBinding;
import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class TreasureBoxGridAdapter extends BaseEntityAdapter<NewTreasureBoxEntity> {

    /**
     * Has to be set before any tap, because onItemClick calls it directly.
     */
    private OnItemClickListener listener;

    public TreasureBoxGridAdapter(Activity activity) {
        super(activity);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NewTreasureBoxProgressBinding binding = NewTreasureBoxProgressBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new TreasureBoxViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TreasureBoxViewHolder) holder).bind(items.get(position), position);
    }

    public interface OnItemClickListener {
        void onItemClickListener(NewTreasureBoxEntity entity, int position);
    }

    public class TreasureBoxViewHolder extends PagerViewHolder {

        NewTreasureBoxProgressBinding binding;
        NewTreasureBoxEntity entity;

        public TreasureBoxViewHolder(NewTreasureBoxProgressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A recycled holder keeps its earlier text, colors and images when sort or status falls
         * outside the handled values, and keeps its earlier entity when o is null.
         */
        @Override
        public void bind(Object o, int position) {
            if (o != null) {
                entity = (NewTreasureBoxEntity) o;
                switch (entity.sort) {
                    case 1:
                        binding.tvNameProgress.setText("爱国福袋");
                        break;
                    case 2:
                        binding.tvNameProgress.setText("和谐福袋");
                        break;
                    case 3:
                        binding.tvNameProgress.setText("友善福袋");
                        break;
                    case 4:
                        binding.tvNameProgress.setText("富强福袋");
                        break;
                }
                switch (entity.status) {
                    case -1:
                        binding.tvStatusProgress.setText(entity.rewardRange + "元");
                        binding.tvStatusProgress.setBackgroundResource(R.mipmap.img_new_jindu_yellow);
                        binding.ivStatusProgress.setImageResource(R.mipmap.ic_new_jindu_wei);
                        binding.tvNameProgress.setTextColor(Color.parseColor("#E75900"));
                        break;
                    case 0:
                    case 1:
                        binding.tvStatusProgress.setText(entity.rewardRange + "元");
                        binding.tvStatusProgress.setBackgroundResource(R.mipmap.img_new_jindu_green);
                        binding.ivStatusProgress.setImageResource(R.mipmap.ic_new_jindu_ing);
                        binding.tvNameProgress.setTextColor(Color.parseColor("#FF332B"));
                        break;
                    case 2:
                        binding.tvStatusProgress.setText("已领取");
                        binding.tvStatusProgress.setBackgroundResource(R.mipmap.img_new_jindu_yellow);
                        binding.ivStatusProgress.setImageResource(R.mipmap.ic_new_jindu_yi);
                        binding.tvNameProgress.setTextColor(Color.parseColor("#E75900"));
                        break;
                }
            }
            // The listener is attached even for a null item and reports the position captured at
            // bind time together with the last bound entity.
            binding.getRoot().setOnClickListener(view -> onItemClick(position, view));
        }

        private void onItemClick(int position, View view) {
            listener.onItemClickListener(entity, position);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
