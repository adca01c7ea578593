/*
 * Fills the in-progress task list with three row kinds: task cards, a header with a live countdown
 * to midnight, and a row that hosts a nested TaskNotDoneAdapter. onCreateViewHolder picks the
 * layout by view type 0, 23 or 44 and sends other types to BaseEntityAdapter. onBindViewHolder
 * fills each holder from the TaskEntity at its position. The header starts a CountDownTimer on
 * each bind and keeps it in a shared map. The owning screen calls cancelTimers when the list goes
 * away, so ticks stop writing into the views.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.widget.TaskProgressView;

public class DoingTaskAdapter extends BaseEntityAdapter<TaskEntity> {

    /**
     * Countdown timers keyed by the hash code of a header's second TextView. Each header view thus
     * owns one slot, and a rebind replaces the timer in that slot instead of adding another.
     */
    private SparseArray<CountDownTimer> timers;

    public DoingTaskAdapter(Activity activity) {
        super(activity);
        // Created in the constructor, so the map is non-null for every bind.
        timers = new SparseArray<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the regular task card; its money text gets the DIN typeface once, when the
        // card is built.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_task_doing, parent, false);
            DoingHolder holder = new DoingHolder(itemView);
            holder.rootView = itemView.findViewById(R.id.v_root);
            holder.progressView = itemView.findViewById(R.id.v_progress);
            holder.faceImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_face);
            holder.titleText = (TextView) itemView.findViewById(R.id.tv_title);
            holder.leftText = (TextView) itemView.findViewById(R.id.tv_left);
            holder.moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_more);
            holder.moreYesLayout = (LinearLayout) itemView.findViewById(R.id.ll_more_yes);
            holder.moreMoneyText = (TextView) itemView.findViewById(R.id.tv_more_money);
            holder.moreNoText = (TextView) itemView.findViewById(R.id.tv_more_no);
            holder.shadowLayout = (LinearLayout) itemView.findViewById(R.id.ll_shadow);
            holder.reviewingText = (TextView) itemView.findViewById(R.id.tv_shenhezhong);
            holder.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            AppHelper.getInstance().setDinTypeface(activity, holder.moreMoneyText);
            return holder;
        } else if (viewType == 23) {
            View itemView = inflater.inflate(R.layout.item_task_doing_top, parent, false);
            TopCountdownHolder holder = new TopCountdownHolder(itemView);
            holder.rootView = itemView.findViewById(R.id.v_root);
            // 获取时间、分钟秒的TextView
            holder.hourText = (TextView) itemView.findViewById(R.id.tv_time_hour);
            holder.minuteText = (TextView) itemView.findViewById(R.id.tv_time_min);
            holder.secondText = (TextView) itemView.findViewById(R.id.tv_time_miao);
            holder.countText = (TextView) itemView.findViewById(R.id.tv_count);
            holder.icon = itemView.findViewById(R.id.img);
            holder.prizeText = itemView.findViewById(R.id.tv_prize);
            AppHelper.getInstance().setDinTypeface(activity, holder.prizeText);
            holder.rootView.setOnClickListener(view -> onJoinClick(view));
            return holder;
        } else if (viewType == 44) {
            View itemView = inflater.inflate(R.layout.item_task_doing_center, parent, false);
            MoreHolder holder = new MoreHolder(itemView);
            return holder;
        }
        // Unknown view types fall back to the base adapter's holders.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Calls EventReporter.onEventOncePerDay with the header event name and then opens the
     * today-task screen with argument 0.
     */
    private void onJoinClick(View v) {
        EventReporter.onEventOncePerDay(activity, "um_task_list_canyu_click");
        ActivityLauncher.openTodayTask(activity, 0);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DoingHolder) {
            DoingHolder doingHolder = (DoingHolder) holder;
            TaskEntity entity = items.get(position);
            // The progress bar gets completed steps out of total steps, for example 2 of 5.
            doingHolder.progressView.setProgress(entity.alreadyExperienceNum, entity.stepNum);
            doingHolder.titleText.setText(entity.title);
            ImageLoader.loadImage(doingHolder.faceImage, Uri.parse(entity.logo));
            doingHolder.timeText.setText("剩余" + entity.remainDay + "天");
            doingHolder.leftText.setText("已赚" + StringUtil.formatFloat(entity.totalEarnMoney, 2) + "元");
            // When every step is done, the "more" area shows the no-more text and loses its
            // selected state, whatever showStatus holds.
            if (entity.alreadyExperienceNum == entity.stepNum) {
                doingHolder.moreLayout.setSelected(false);
                doingHolder.reviewingText.setVisibility(View.GONE);
                doingHolder.moreYesLayout.setVisibility(View.GONE);
                doingHolder.moreNoText.setVisibility(View.VISIBLE);
            } else {
                doingHolder.moreLayout.setSelected(true);
                // With steps left, showStatus 0 shows only the reviewing text, 3 looks the same as
                // a finished task, and any other value shows the next step's money.
                if (entity.showStatus == 0) {
                    doingHolder.reviewingText.setVisibility(View.VISIBLE);
                    doingHolder.moreYesLayout.setVisibility(View.GONE);
                    doingHolder.moreNoText.setVisibility(View.GONE);
                    doingHolder.reviewingText.setText("审核中");
                } else {
                    if (entity.showStatus == 3) {
                        doingHolder.moreLayout.setSelected(false);
                        doingHolder.reviewingText.setVisibility(View.GONE);
                        doingHolder.moreYesLayout.setVisibility(View.GONE);
                        doingHolder.moreNoText.setVisibility(View.VISIBLE);
                    } else {
                        doingHolder.reviewingText.setVisibility(View.GONE);
                        doingHolder.moreYesLayout.setVisibility(View.VISIBLE);
                        doingHolder.moreNoText.setVisibility(View.GONE);
                        // The empty-string prefix turns the formatted amount into a String for
                        // setText.
                        doingHolder.moreMoneyText.setText("" + StringUtil.formatFloat(entity.nextStepMoney, 2));
                    }
                }
            }
            // The listener is reset on each bind so it captures this position's entity and not one
            // from a recycled row.
            doingHolder.rootView.setOnClickListener(view -> onTaskItemClick(entity, view));
        } else if (holder instanceof TopCountdownHolder) {
            TopCountdownHolder topHolder = (TopCountdownHolder) holder;
            TaskEntity entity = items.get(position);
            // 查询缓存中是否存在该holder的key
            CountDownTimer mCountDownTimer = timers.get(topHolder.secondText.hashCode());
            if (mCountDownTimer != null) {
                // 如果存在，就先取消掉该倒计时
                mCountDownTimer.cancel();
            }
            // The timer runs from now until midnight and ticks once per second.
            long millisUntilMidnight = DateUtil.millisUntilMidnight();
            Logger.error("打印时间", millisUntilMidnight + "");

            // When zero or less remains, no timer starts; the cancelled timer stays in its map
            // slot and the time texts keep their last values.
            if (millisUntilMidnight > 0) {
                CountDownTimer mCountDownTimer1 = new CountDownTimer(millisUntilMidnight, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left are formatted, then split on colons. Only a result
                        // with at least three parts updates the hour, minute and second texts;
                        // anything shorter leaves them as they were.
                        String[] timeArray = DateUtil.formatCountdownHms(millisUntilFinished / 1000).split(":");
                        if (timeArray.length > 2) {
                            //获取到小时分钟秒
                            topHolder.hourText.setText(timeArray[0]);
                            topHolder.minuteText.setText(timeArray[1]);
                            topHolder.secondText.setText(timeArray[2]);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // At midnight a full rebind runs, which cancels this timer through the map
                        // and starts one for the next day.
                        notifyDataSetChanged();
                    }
                }.start();
                // The new timer replaces the previous entry under the same key.
                timers.put(topHolder.secondText.hashCode(), mCountDownTimer1);
            }
            // todaySize goes through string concatenation, and an empty todayTaskPrize falls back
            // to "+0".
            topHolder.countText.setText("" + entity.todaySize);
            if (StringUtil.isNotEmpty(entity.todayTaskPrize)) {
                topHolder.prizeText.setText(entity.todayTaskPrize);
            } else {
                topHolder.prizeText.setText("+0");
            }
        } else if (holder instanceof MoreHolder) {
            MoreHolder moreHolder = (MoreHolder) holder;
            TaskEntity entity = items.get(position);
            // The nested adapter gets this entry's list of not-done tasks on each bind.
            moreHolder.innerAdapter.setItems(entity.taskNotDoneEntityList);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * The location string built from adId is set as the view's tag and also passed to the
     * launcher.
     */
    private void onTaskItemClick(TaskEntity entity, View v) {
        final String location = "task_doing_item_" + entity.adId;
        v.setTag(location);
        // Only aimType 5 sets toCpaDetailAfter on the entity before launching. Both branches then
        // make the same openTaskByType call.
        if (entity.aimType == 5) {
            entity.toCpaDetailAfter = true;
            ActivityLauncher.openTaskByType(activity, entity, location);
        } else {
            ActivityLauncher.openTaskByType(activity, entity, location);
        }
    }

    /**
     * 取消所有的计时器
     */
    public void cancelTimers() {
        // Returns early when the map is null. Otherwise it cancels every stored timer but keeps
        // the entries in the map.
        if (timers == null) {
            return;
        }
        int size = timers.size();
        // Reads each entry by its key and skips null values.
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = timers.get(timers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    public class DoingHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TaskProgressView progressView;
        private SimpleDraweeView faceImage;
        private TextView titleText, leftText;
        private LinearLayout moreLayout, moreYesLayout;
        private TextView moreMoneyText, moreNoText;
        private LinearLayout shadowLayout;
        private TextView reviewingText;
        private TextView timeText;

        public DoingHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for type 44. The constructor finds the nested RecyclerView, gives each holder its own
     * TaskNotDoneAdapter and sets the click that opens the full not-done list.
     */
    public class MoreHolder extends RecyclerView.ViewHolder {
        private LinearLayout moreLayout;
        private RecyclerView moreList;
        private TaskNotDoneAdapter innerAdapter;

        public MoreHolder(View itemView) {
            super(itemView);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_task_more);
            moreList = itemView.findViewById(R.id.rv_data);
            // At construction the field is always null, so each MoreHolder creates a fresh inner
            // adapter.
            if (innerAdapter == null) {
                innerAdapter = new TaskNotDoneAdapter(activity);
            }
            moreList.setAdapter(innerAdapter);
            moreLayout.setOnClickListener(view -> onMoreClick(view));
        }

        private void onMoreClick(View view) {
            ActivityLauncher.openTaskNotDone(activity);
        }
    }

    /**
     * The header's hour, minute and second TextViews are the targets the countdown writes to;
     * secondText also supplies the timer map key.
     */
    public class TopCountdownHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView hourText;
        private TextView minuteText;
        private TextView secondText;
        private TextView countText;
        private ImageView icon;
        private TextView prizeText;

        public TopCountdownHolder(View itemView) {
            super(itemView);
        }
    }
}
