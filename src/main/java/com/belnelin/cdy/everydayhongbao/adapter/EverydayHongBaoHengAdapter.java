/*
 * Displays a row of reward steps, each showing +upMoney and a state chosen by status. Status 2
 * shows frame1; other values show frame2 with a claim label, a countdown, or no label. Countdowns
 * are CountDownTimers kept in a SparseArray keyed by the status view's hash code, so rebinding a
 * row cancels its old timer first. When a countdown ends, the entity becomes status 0, the row is
 * rebound and the listener gets position -1. All timers stop when the RecyclerView leaves the
 * window or the adapter is detached.
 */
package com.belnelin.cdy.everydayhongbao.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.EverydayChaihongbaoBinding;
import com.belnelin.cdy.everydayhongbao.callback.IndexCallback;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoHengEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

import java.util.List;

public class EverydayHongBaoHengAdapter extends BaseEntityAdapter<EveryDayHongBaoHengEntity> {

    /**
     * One slot per status view: the key is tvStatus.hashCode(), so a recycled holder finds its own
     * earlier timer, and a new timer replaces that entry.
     */
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
    /**
     * Called for row taps and for finished countdowns; when null, both do nothing.
     */
    private IndexCallback listener;

    public EverydayHongBaoHengAdapter(Activity context, IndexCallback listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Uses the given list itself as items, so changes the caller makes to it show up here.
     */
    public EverydayHongBaoHengAdapter(Activity context, List<EveryDayHongBaoHengEntity> items, IndexCallback listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    public class HengViewHolder extends PagerViewHolder {

        private EverydayChaihongbaoBinding binding;
        private EveryDayHongBaoHengEntity entity;
        private int position;

        public HengViewHolder(EverydayChaihongbaoBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
            // The listener is attached once, and entity and position are refreshed at each bind,
            // so a tap reports the row's current item.
            this.binding.rootLayout.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View view) {
            if (listener != null && entity != null) {
                listener.onIndexSelected(entity, position);
            }
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void bindData(Object data, int position) {
            if (data != null) {
                this.position = position;
                entity = (EveryDayHongBaoHengEntity) data;
                // Edge connectors are hidden at the ends: for 4 items, the left one at position 0
                // and the right one at position 3.
                if (position == 0) {//第一个
                    binding.viewLeft.setVisibility(View.INVISIBLE);
                } else {
                    binding.viewLeft.setVisibility(View.VISIBLE);
                }
                if (position == items.size() - 1) {//最后一个
                    binding.viewRight.setVisibility(View.INVISIBLE);
                } else {
                    binding.viewRight.setVisibility(View.VISIBLE);
                }

                // Both frames show the same amount with two decimals, so the text is right
                // whichever frame ends up visible.
                binding.tvFinishPrize.setText(String.format("+%s", StringUtil.formatFloat(entity.upMoney, 2)));
                binding.tvNoFinishPrize.setText(String.format("+%s", StringUtil.formatFloat(entity.upMoney, 2)));

                // 如果之前有倒计时，将其先关闭
                CountDownTimer timer = countDownTimers.get(binding.tvStatus.hashCode());
                // Cancelling matters because a live timer from the previous item would keep
                // writing its countdown into this reused view.
                if (timer != null) {
                    timer.cancel();
                }

                // Hidden first, so status -2 and any value not handled below leave no label
                // visible.
                binding.llStatus.setVisibility(View.GONE);
                if (entity.status == 2) {//已完成
                    binding.frame1.setVisibility(View.VISIBLE);
                    binding.frame2.setVisibility(View.GONE);
                } else {//未完成
                    binding.frame2.setVisibility(View.VISIBLE);
                    binding.frame1.setVisibility(View.GONE);
                    if (entity.status == 1 || entity.status == 0) {//可领取或不可领取，显示相同
                        binding.tvStatus.setText("立即领取");
                        binding.llStatus.setVisibility(View.VISIBLE);
                    } else if (entity.status == -1) {//未到领取时间
                        binding.llStatus.setVisibility(View.VISIBLE);
                        // Integer division: anything under 1000 ms counts as zero and takes the
                        // immediate branch below; for example, 999 gives 0.
                        if (entity.remainderMilSec / 1000l > 0) {
                            // Ticks every 1000 ms; onTick receives milliseconds left, which are
                            // divided by 1000 and shown as minutes and seconds.
                            CountDownTimer timer2 = new CountDownTimer(entity.remainderMilSec, 1000L) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    binding.tvStatus.setText(String.format("%s后可领", DateUtil.formatMinSec(millisUntilFinished / 1000L)));
                                }

                                @Override
                                public void onFinish() {
                                    // Setting status 0 makes the rebind take the claim branch. The
                                    // position is the one captured at this bind. The listener
                                    // receives -1 here instead of a row position.
                                    entity.status = 0;
                                    notifyItemChanged(position);
                                    if (listener != null) {
                                        listener.onIndexSelected(entity, -1);
                                    }
                                }
                            }.start();
                            // Stored under the view's key, so the next bind of this view or
                            // cancelAllTimers can stop it.
                            countDownTimers.put(binding.tvStatus.hashCode(), timer2);
                        } else {
                            // Already due: status becomes 0 and the rebind is posted to the view's
                            // queue rather than run now, since RecyclerView rejects notify calls
                            // made while it is laying out or binding.
                            entity.status = 0;
                            binding.tvStatus.post(() -> notifyItemChanged(position));
                        }
                    } else if (entity.status == -2) {//无占位
                        binding.llStatus.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EverydayChaihongbaoBinding everydayPositionAdBinding = EverydayChaihongbaoBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        HengViewHolder viewHolder = new HengViewHolder(everydayPositionAdBinding);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Watches the RecyclerView itself; when it leaves the window, every countdown stops, so
        // none keeps updating views that are gone.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                cancelAllTimers();
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detaching the adapter also stops every timer, so no onFinish fires against a list that
        // is no longer shown.
        cancelAllTimers();
    }

    /**
     * Cancels each stored timer, skipping null slots, then empties the map so later binds start
     * with no entries.
     */
    private void cancelAllTimers() {
        for (int i = 0; i < countDownTimers.size(); i++) {
            CountDownTimer t = countDownTimers.valueAt(i);
            if (t != null) {
                t.cancel();
            }
        }
        countDownTimers.clear();
    }

    /**
     * No null or range check on items; position must be a valid index into the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HengViewHolder) holder).bindData(items.get(position), position);
    }
}
