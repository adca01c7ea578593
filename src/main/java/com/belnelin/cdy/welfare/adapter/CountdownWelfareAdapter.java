/*
 * Lists welfare config entries with a logo and title; "watch_video" entries also show a time area
 * holding a running countdown, a done/total counter or a tips message. Each holder starts a
 * CountDownTimer stored in countdownTimers under its time TextView's hash code, so rebinding that
 * holder cancels its previous timer. Ticks write the remaining seconds back into the entity. When
 * a timer finishes it zeroes the time and rebinds the row so it shows the counter. A click goes to
 * the ItemClickCallback while uses remain; otherwise a toast shows tipsMsg. cancelAllTimers stops
 * every stored timer.
 */
package com.belnelin.cdy.welfare.adapter;

import android.app.Activity;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.WelfareConfigBinding;
import com.belnelin.cdy.welfare.entity.WelfareConfigEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class CountdownWelfareAdapter extends BaseEntityAdapter<WelfareConfigEntity> {
    private final ItemClickCallback itemListener;
    /**
     * Keys come from timeText.hashCode(). View keeps Object's identity hash, so each holder's
     * TextView has its own slot, and a new countdown replaces the value in it.
     */
    private SparseArray<CountDownTimer> countdownTimers = new SparseArray<>();

    public CountdownWelfareAdapter(Activity activity, ItemClickCallback itemListener) {
        super(activity);
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WelfareConfigBinding layout = WelfareConfigBinding.inflate(LayoutInflater.from(activity), parent, false);
        CountdownViewHolder viewHolder = new CountdownViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((CountdownViewHolder) holder).bind(items.get(position), position);
    }

    /**
     * Cancels each stored timer but leaves its entry in place; a later bind for the same view
     * cancels that entry again before replacing it.
     */
    public void cancelAllTimers() {
        if (countdownTimers == null) {
            return;
        }
        // Walks the array by index and keyAt, because the keys are scattered hash codes rather
        // than positions.
        for (int i = 0, length = countdownTimers.size(); i < length; i++) {
            CountDownTimer cdt = countdownTimers.get(countdownTimers.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }

    }

    public class CountdownViewHolder extends PagerViewHolder {
        WelfareConfigEntity item;
        WelfareConfigBinding binding;
        int position;

        public CountdownViewHolder(WelfareConfigBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
            binding.container.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            if (item == null || itemListener == null)
                return;
            if (item.configDataEntity != null) {
                // Uses left today, floored at zero. count 5 with todayCount 3 gives 2 and calls
                // back; todayCount 5 or more gives 0 and shows tipsMsg instead.
                int usableNewCount = Math.max(item.configDataEntity.count - item.configDataEntity.todayCount, 0);
                if (usableNewCount > 0) {
                    itemListener.itemOnClickCallback(item, position);
                } else {
                    ToastUtil.showToast(activity, item.configDataEntity.tipsMsg);
                }
            } else {
                // An entry with no config data has no limit and always calls back.
                itemListener.itemOnClickCallback(item, position);
            }

        }

        @Override
        public void bind(Object data, int position) {
            if (data == null)
                return;
            // Kept so onItemClick can pass it to the callback.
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
            // Hidden by default, so a recycled row from a countdown item stops showing the time
            // area.
            binding.timeLayout.setVisibility(View.GONE);
            if ("watch_video".equals(item.aim) && item.configDataEntity != null) {
                // Stops any timer this view is still running for an earlier item; otherwise two
                // timers would write to the same text.
                CountDownTimer cdt = countdownTimers.get(binding.timeText.hashCode());
                if (cdt != null) {
                    cdt.cancel();
                }
                if (item.configDataEntity != null) {
                    binding.timeLayout.setVisibility(View.VISIBLE);
                    // Once todayCount reaches count, the tips message replaces both the countdown
                    // and the counter.
                    if (item.configDataEntity.todayCount < item.configDataEntity.count) {
                        if (item.configDataEntity.time > 0) {
                            binding.timeText.setText("" + DateUtil.formatCountdownHms(item.configDataEntity.time));
                            final WelfareConfigEntity countingItem = item;
                            // time is in seconds. With time 90 the timer runs 90000 ms, ticks once
                            // per second and first shows formatCountdownHms(90).
                            CountDownTimer countDownTimer = new CountDownTimer(item.configDataEntity.time * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Saves the remaining seconds on the entity, so a rebind after
                                    // scrolling resumes from the reduced time instead of the full
                                    // one.
                                    countingItem.configDataEntity.time = (int) (millisUntilFinished / 1000);
                                    binding.timeText.setText("" + DateUtil.formatCountdownHms((millisUntilFinished / 1000)));
                                }

                                @Override
                                public void onFinish() {
                                    item.configDataEntity.time = 0;
                                    // With time now 0, the rebind takes the counter branch and
                                    // shows, for example, "2/5次".
                                    notifyItemChanged(position);
                                }
                            };
                            countDownTimer.start();
                            // Stores the new timer under the same key that held the timer
                            // cancelled above.
                            countdownTimers.put(binding.timeText.hashCode(), countDownTimer);
                        } else {
                            binding.timeText.setText(item.configDataEntity.todayCount + "/" + item.configDataEntity.count + "次");
                        }
                    } else {
                        binding.timeText.setText(item.configDataEntity.tipsMsg);
                    }
                }
            }
        }

        @Override
        public void onClick(View view) {
        }
    }
}
