/*
 * Lists today's daily tasks on BaseEntityAdapter, with a header above the first row.
 * DailyTaskViewHolder finds its views, fonts and fixed header text once in its constructor and
 * registers itself as the click handler for both the header and the row. bind then fills the row
 * from a TodayDailyEntity and keeps it for clicks. A row's status picks its button text and what a
 * tap does: -1 sends a broadcast, 0 hands the task to the OnDailyTaskListener, and 1 only reports
 * the event.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TodayDailyEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class TodayDailyAdapter extends BaseEntityAdapter<TodayDailyEntity> {

    /**
     * Receives header taps and rows picked for claiming; both calls are skipped while no listener
     * is set.
     */
    public interface OnDailyTaskListener {
        void onTopClick();

        void onTaskSelected(TodayDailyEntity task);
    }

    /**
     * Set through setListener after construction, so it can be null when a row is tapped.
     */
    public OnDailyTaskListener listener;

    public void setListener(OnDailyTaskListener listener) {
        this.listener = listener;
    }

    public TodayDailyAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_daily_task, parent, false);
            return new DailyTaskViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DailyTaskViewHolder) {
            ((DailyTaskViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DailyTaskViewHolder extends PagerViewHolder {
        private LinearLayout topLayout;
        private View reLayout;
        private LinearLayout rootLayout;
        private ImageView faceImage;
        private TextView topDesText;
        private TextView desText;
        private TextView statusText;
        private TextView priceText;
        private TextView numText;
        private TextView topTipsText;
        private TodayDailyEntity task;

        public DailyTaskViewHolder(View itemView) {
            super(itemView);

            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            // The holder itself is the click listener for both the header and the row; onClick
            // tells them apart by view id.
            topLayout.setOnClickListener(this);
            reLayout = itemView.findViewById(R.id.re_layout);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.v_root);
            rootLayout.setOnClickListener(this);
            faceImage = (ImageView) itemView.findViewById(R.id.img_face);
            topDesText = (TextView) itemView.findViewById(R.id.tv_top_des);
            desText = (TextView) itemView.findViewById(R.id.tv_des);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            AppHelper.getInstance().setDinTypeface(activity, priceText);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
            AppHelper.getInstance().setDinTypeface(activity, numText);
            topTipsText = (TextView) itemView.findViewById(R.id.tv_top_tips);

            topDesText.setText("日常任务");
            topTipsText.setText(" (拿到奖励的任务才算有效）");
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.v_root:
                    if (task == null) {
                        return;
                    }
                    // The event name joins type and requiretTotalNum; for example, type 1 with a
                    // float or double total of 3 gives daily_1_3.0.
                    EventReporter.onEvent(activity, "daily_" + task.type + "_" + task.requiretTotalNum);
                    //去完成
                    if (task.status == -1) {
                        // Status -1 sends a broadcast with a fixed action instead of calling the
                        // listener, so it is handled by whatever receives that action.
                        activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_cpl"));
                    } else if (task.status == 0) {
                        if (listener != null) {
                            listener.onTaskSelected(task);
                        }
                    }
                    break;
                case R.id.ll_top:
                    if (listener != null) {
                        listener.onTopClick();
                    }
                    break;
            }
        }

        @Override
        public void bind(Object item, int position) {
            if (item != null) {
                task = (TodayDailyEntity) item;
                // Only the first row shows the header block, so only that row's header can reach
                // onTopClick.
                if (position == 0) {
                    reLayout.setVisibility(View.VISIBLE);
                } else {
                    reLayout.setVisibility(View.GONE);
                }
                // The selected state marks status 1 for the status view's styling; statuses 0 and
                // -1 stay unselected and differ only in text.
                if (task.status == 0) {
                    statusText.setSelected(false);
                    statusText.setText("领取");
                } else if (task.status == 1) {
                    statusText.setSelected(true);
                    statusText.setText("已领取");
                } else if (task.status == -1) {
                    statusText.setText("前往");
                    statusText.setSelected(false);
                }
                // An empty description clears whatever text the recycled holder last showed.
                if (StringUtil.isNotEmpty(task.description)) {
                    desText.setText(task.description);
                } else {
                    desText.setText("");
                }
                priceText.setText(task.reward + "");
                // Type 1 shows whole counts by casting, so 2.0 of 5.0 shows 2/5. Type 2 passes
                // both values through StringUtil.formatFloat with 2 and switches faceImage to its
                // selected state.
                if (task.type == 1) {
                    numText.setText((int) task.alreadyDoneNum + "/" + (int) task.requiretTotalNum);
                    faceImage.setSelected(false);
                } else if (task.type == 2) {
                    faceImage.setSelected(true);
                    numText.setText(StringUtil.formatFloat(task.alreadyDoneNum, 2) + "/" + StringUtil.formatFloat(task.requiretTotalNum, 2));
                }
            }
        }

    }
}
