/*
 * Renders task-record rows for a RecyclerView. View type 0 gets its own holder built from
 * item_task_record; every other type is passed to BaseEntityAdapter. Binding turns each
 * TaskRecordEntity into a title, logo, status label, a tag chosen by stepType, an index marker, a
 * reward breakdown line and a summed reward amount, plus an optional date header with total
 * earnings. The public fields rewardText and totalReward are scratch values shared by all rows and
 * overwritten during binding, so afterwards they hold values from the last row that wrote them.
 * Tapping a row opens it through ActivityLauncher.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskRecordEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

public class TaskRecordAdapter extends BaseEntityAdapter<TaskRecordEntity> {

    /**
     * Rebuilt only when a status-1 row is bound. Rows with any other status leave the previous
     * value in place, so it reflects a row only right after that paid-out row is bound.
     */
    public String rewardText = "";
    /**
     * Reset to zero and re-summed on every bind of a view-type-0 row.
     */
    public float totalReward = 0f;

    public TaskRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child views are looked up once, and the money view is passed to AppHelper.setDinTypeface
        // at creation, so rebinding never repeats that call.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_record, parent, false);
            TaskRecordViewHolder viewHolder = new TaskRecordViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            AppHelper.getInstance().setDinTypeface(activity, viewHolder.moneyView);
            viewHolder.statusView = (TextView) view.findViewById(R.id.tv_status);

            viewHolder.dateView = (TextView) view.findViewById(R.id.tv_date);
            viewHolder.priceView = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
            viewHolder.prizeBottomView = (TextView) view.findViewById(R.id.tv_prize_bottom);
            viewHolder.tagView = (TextView) view.findViewById(R.id.tv_tag);
            viewHolder.desView = (TextView) view.findViewById(R.id.tv_des);
            viewHolder.indexView = (TextView) view.findViewById(R.id.tv_index);

            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TaskRecordViewHolder) {
            TaskRecordViewHolder viewHolder = (TaskRecordViewHolder) holder;
            final TaskRecordEntity entity = this.items.get(position);
            viewHolder.titleView.setText(entity.title);

            // An empty logo clears the image explicitly, so a recycled holder never keeps the
            // previous row's icon.
            if (StringUtil.isNotEmpty(entity.adLogo)) {
                ImageLoader.loadImage(viewHolder.iconView, Uri.parse(entity.adLogo));
            } else {
                viewHolder.iconView.setImageURI((Uri) null);
            }

            // status: -1 = rejected, 0 = pending review, 1 = paid out
            String statusStr = "";
            // A status outside -1, 0 and 1 matches no case. The label stays empty, and the prize
            // line and status selection keep whatever the holder showed before.
            switch (entity.status) {
                case -1:
                    statusStr = "未通过";
                    viewHolder.prizeBottomView.setVisibility(View.GONE);
                    viewHolder.statusView.setSelected(false);

                    break;
                case 0:
                    statusStr = "待审核";
                    viewHolder.prizeBottomView.setVisibility(View.GONE);
                    viewHolder.statusView.setSelected(false);
                    break;
                case 1:
                    statusStr = "已发放";
                    viewHolder.statusView.setSelected(true);
                    rewardText = "";

                    // The breakdown line is built only when at least two of the three parts are
                    // positive. With just one positive part no branch matches, rewardText stays
                    // empty and the line is hidden. Example: reward 2, newReward 0, vipReward 1
                    // fails the first two tests and takes the task-plus-VIP form.
                    if (entity.reward > 0 && entity.newReward > 0 && entity.vipReward > 0) {
                        rewardText = "任务" + entity.reward + "+奖励卡" + entity.newReward + "+VIP" + entity.vipReward;
                    } else if (entity.reward > 0 && entity.newReward > 0) {
                        rewardText = "任务" + entity.reward + "+奖励卡" + entity.newReward;
                    } else if (entity.reward > 0 && entity.vipReward > 0) {
                        rewardText = "任务" + entity.reward + "+VIP" + entity.vipReward;
                    } else if (entity.newReward > 0 && entity.vipReward > 0) {
                        rewardText = "奖励卡" + entity.newReward + "+VIP" + entity.vipReward;
                    }

                    if (StringUtil.isNotEmpty(rewardText)) {
                        viewHolder.prizeBottomView.setText(rewardText);
                        viewHolder.prizeBottomView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.prizeBottomView.setVisibility(View.GONE);
                    }
                    break;
            }

            // The default case clears the tag, so a recycled holder never keeps another row's
            // label.
            switch (entity.stepType) {
                case 0:
                    viewHolder.tagView.setText("[金牌]");
                    break;
                case 1:
                    viewHolder.tagView.setText("[银牌]");
                    break;
                case 2:
                    viewHolder.tagView.setText("[铜牌]");
                    break;
                case 3:
                    viewHolder.tagView.setText("[冲顶]");
                    break;
                default:
                    viewHolder.tagView.setText("");
            }

            // The index marker is shown unselected for dataSource 0 with adDataType 1, shown
            // selected for dataSource 1, and hidden for every other combination.
            if (entity.dataSource == 0) {
                if (entity.adDataType == 1) {
                    viewHolder.indexView.setVisibility(View.VISIBLE);
                    viewHolder.indexView.setSelected(false);
                } else {
                    viewHolder.indexView.setVisibility(View.GONE);
                }
            } else if (entity.dataSource == 1) {
                viewHolder.indexView.setVisibility(View.VISIBLE);
                viewHolder.indexView.setSelected(true);
            } else {
                viewHolder.indexView.setVisibility(View.GONE);
            }

            // Appending an empty string turns adStepName into text whatever its declared type,
            // which setText then displays.
            viewHolder.desView.setText(entity.adStepName + "");

            // Only positive parts are added, so zero or negative parts are ignored. Example:
            // reward 3, newReward -1 and vipReward 0.5 sum to 3.5 before formatting.
            totalReward = 0;
            if (entity.reward > 0) {
                totalReward += entity.reward;
            }
            if (entity.newReward > 0) {
                totalReward += entity.newReward;
            }
            if (entity.vipReward > 0) {
                totalReward += entity.vipReward;
            }
            viewHolder.moneyView.setText("+" + StringUtil.formatFloat(totalReward, 2));


            viewHolder.statusView.setText(statusStr);

            // The date header with earnings appears only when timeStr is non-empty. Otherwise it
            // is hidden, which keeps a recycled holder from showing a stale header.
            if (StringUtil.isNotEmpty(entity.timeStr)) {
                viewHolder.topLayout.setVisibility(View.VISIBLE);
                viewHolder.dateView.setText(entity.timeStr);
                viewHolder.priceView.setText("赚了" + StringUtil.formatFloat(entity.totalEarn, 2) + "元");
            } else {
                viewHolder.topLayout.setVisibility(View.GONE);
            }

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The label passed to jumpByEntity carries the bound position; for example,
                    // position 5 gives "item_task_record_5".
                    ActivityLauncher.jumpByEntity(activity, entity, "item_task_record_" + position);
                }
            });

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * All twelve view fields are assigned in onCreateViewHolder and are null before that.
     */
    public class TaskRecordViewHolder extends RecyclerView.ViewHolder {
        private android.view.View rootView;
        private SimpleDraweeView iconView;
        private TextView titleView;
        private TextView moneyView;
        private TextView statusView;
        private TextView prizeBottomView;
        private LinearLayout topLayout;
        private TextView dateView;
        private TextView priceView;
        private TextView tagView;
        private TextView desView;
        private TextView indexView;

        public TaskRecordViewHolder(View itemView) {
            super(itemView);
        }
    }

}
