/*
 * Binds a short list of featured tasks plus an optional "today's prize" card. onCreateViewHolder
 * builds a TopTaskHolder for view type 0 and a TodayPrizeHolder for type 22. Every other type goes
 * to BaseEntityAdapter. onBindViewHolder fills the card from the TaskEntity at that position and
 * sets a click listener. The listener opens the task through ActivityLauncher or goes to the
 * today-task screen.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.manager.ActivityLauncher;

/**
 * 顶部任务适配器
 */
public class TopTaskAdapter extends BaseEntityAdapter<TaskEntity> {

    public TopTaskAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the featured task card; its views are looked up once and cached in the holder.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_task_top, parent, false);
            TopTaskHolder holder = new TopTaskHolder(itemView);
            holder.rootView = itemView.findViewById(R.id.v_root);
            holder.faceImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_face);
            holder.titleText = (TextView) itemView.findViewById(R.id.tv_title);
            holder.moneyText = (TextView) itemView.findViewById(R.id.tv_more_money);
            holder.tabText = (TextView) itemView.findViewById(R.id.tv_green);
            return holder;
        } else if (viewType == 22) {
            // 今日赚钱
            View itemView = inflater.inflate(R.layout.item_task_top_today, parent, false);
            // Type 22 needs only the root view, for clicks, and the prize text.
            TodayPrizeHolder holder = new TodayPrizeHolder(itemView);
            holder.rootView = itemView.findViewById(R.id.v_root);
            holder.prizeText = itemView.findViewById(R.id.tv_prize);
            return holder;
        }
        // Other view types are created and later bound by the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopTaskHolder) {
            TopTaskHolder topHolder = (TopTaskHolder) holder;
            final TaskEntity task = items.get(position);
            // An empty showTab falls back to the label "继续".
            topHolder.tabText.setText(TextUtils.isEmpty(task.showTab) ? "继续" : task.showTab);
            topHolder.titleText.setText(task.title);
            // The logo is parsed and loaded only when it has text; otherwise the image is cleared.
            if (StringUtil.isNotEmpty(task.logo)) {
                ImageLoader.loadImage(topHolder.faceImage, Uri.parse(task.logo));
            } else {
                topHolder.faceImage.setImageURI((Uri) null);
            }
            // nextStepMoney is formatted with argument 2 and wrapped as "+" amount "元".
            topHolder.moneyText.setText("+" + StringUtil.formatFloat(task.nextStepMoney, 2) + "元");
            // The listener is replaced on each bind so it captures this row's task; a recycled
            // holder would otherwise open the previous task.
            topHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The location string is set as the clicked view's tag and is also passed to
                    // openTaskByType.
                    final String location = "task_doing_item_top_" + task.adId;
                    v.setTag(location);
                    ActivityLauncher.openTaskByType(activity, task, location);
                }
            });
        } else if (holder instanceof TodayPrizeHolder) {
            TodayPrizeHolder todayHolder = (TodayPrizeHolder) holder;
            TaskEntity entity = items.get(position);
            // An empty todayTaskPrize shows "+0" instead of a blank text.
            if (StringUtil.isNotEmpty(entity.todayTaskPrize)) {
                todayHolder.prizeText.setText(entity.todayTaskPrize);
            } else {
                todayHolder.prizeText.setText("+0");
            }
            todayHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the today-task screen with argument 0, without reading anything from
                    // the entity.
                    ActivityLauncher.openTodayTask(activity, 0);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    public class TopTaskHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private SimpleDraweeView faceImage;
        private TextView titleText, tabText;
        private TextView moneyText;

        public TopTaskHolder(View itemView) {
            super(itemView);
        }
    }

    public class TodayPrizeHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView prizeText;

        public TodayPrizeHolder(View itemView) {
            super(itemView);
        }
    }
}
