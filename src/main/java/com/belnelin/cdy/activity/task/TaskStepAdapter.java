/*
 * Binds a vertical timeline of task steps in a RecyclerView, one row per TaskUploadStepEntity,
 * styled by the step's status code and medal type. View type 0 gets the timeline holder; other
 * view types and holders are handled by the base adapter. bind sets colours, labels, amount text
 * and the today badge for the status, and only then does updateDividers pick connector lines from
 * the row position and the hotImage visibility that bind just chose. Taps read the adapter-wide
 * task and isSubmitting fields, so setTask must be called before rows react to clicks.
 */
package com.belnelin.cdy.activity.task;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

/**
 * Rows come from the inherited items list; the task, rootView and isSubmitting fields below are
 * shared by every row holder rather than kept per row.
 */
public class TaskStepAdapter extends BaseEntityAdapter<TaskUploadStepEntity> {

    /**
     * Task that onClick launches or checks against; while it is null, tapping any row does
     * nothing.
     */
    public TaskEntity task;

    public void setTask(TaskEntity task){
        this.task = task;
    }

    public TaskStepAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is built here, and the view type itself is decided by the base adapter,
        // so every other type falls through to the superclass.
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.item_task_cpa_timezhou,parent,false);
                return new TaskStepViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check lets holders created by the superclass be bound by it, since they
        // are not TaskStepViewHolder.
        if(holder instanceof TaskStepViewHolder)
            ((TaskStepViewHolder)holder).bind(items.get(position),position);
        else
            super.onBindViewHolder(holder, position);
    }

    /**
     * Assigned in bind to the root layout of a row whose step has status 2; with several such rows
     * it ends up holding the last one bound, and nothing here clears it.
     */
    public View rootView;
    /**
     * Read in onClick to skip a launch while one is marked in progress; it is set just before the
     * launch call and reset as soon as that call returns.
     */
    public boolean isSubmitting;
    /**
     * One timeline row; the whole item view is its click target.
     */
    public class TaskStepViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public RelativeLayout root;
        public TextView dot;
        public TextView topLine;
        public TextView bottomLine;

        public TextView money;
        public TextView yuan;
        public TextView desc;
        public TextView date;

        public LinearLayout hotLayout;
        public TextView hotTopLine;
        public TextView hotBottomLine;
        public ImageView hotImage;

        public LinearLayout bgLayout;

        public TextView tag;
        public TextView right;

        public LinearLayout cardLayout;
        public TextView card;
        public TextView today;
        public TaskStepViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.v_root);
            bgLayout = (LinearLayout) itemView.findViewById(R.id.ll_bg);

            dot = (TextView) itemView.findViewById(R.id.tvDot);
            money = (TextView) itemView.findViewById(R.id.tv_money);
            desc = (TextView) itemView.findViewById(R.id.tv_des);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            bottomLine = (TextView) itemView.findViewById(R.id.tvBottomLine);
            topLine = (TextView) itemView.findViewById(R.id.tvTopLine);

            hotImage = (ImageView) itemView.findViewById(R.id.img_hot);
            hotLayout = (LinearLayout) itemView.findViewById(R.id.ll_hot);
            hotTopLine = (TextView) itemView.findViewById(R.id.tv_hot_line_top);
            hotBottomLine = (TextView) itemView.findViewById(R.id.tv_hot_line_bottom);
            yuan = (TextView) itemView.findViewById(R.id.tv_yuan);
            tag = (TextView) itemView.findViewById(R.id.tv_tag);
            right = (TextView) itemView.findViewById(R.id.tv_right);

            // The typeface is applied once when the holder is created, so later rebinds of the
            // same holder do not repeat it.
            AppHelper.getInstance().setDinTypeface(activity,money);

            cardLayout = (LinearLayout) itemView.findViewById(R.id.layout_card);
            card = (TextView) itemView.findViewById(R.id.tv_card);
            today= (TextView) itemView.findViewById(R.id.tv_today);
            itemView.setOnClickListener(this);
        }

        /**
         * Step most recently bound to this holder; onClick reads it, so a recycled holder reacts
         * to whatever step it currently shows.
         */
        public TaskUploadStepEntity step;
        /**
         * The step arrives as Object and is cast; on a null step the method returns before
         * touching any view, so the row keeps its previous content.
         */
        public void bind(Object object,int position){
            step = (TaskUploadStepEntity) object;
            if (step == null)
                return;

            // These three views are reset first because only the status-2 branch shows the right
            // view and the card layout or changes the amount; without the reset a recycled row
            // would keep them.
            right.setVisibility(View.GONE);
            money.setText("+" + StringUtil.formatFloat(step.reward,2));
            cardLayout.setVisibility(View.GONE);
            // Status 1 is labelled 已完成 (completed): orange amount, black text and tag, with the
            // hot image visible and selected and the hot layout gone.
            if (step.status == 1) {
                today.setSelected(false);
                if(step.todayTaskDone == 1){
                    today.setVisibility(View.VISIBLE);
                }
                else {
                    today.setVisibility(View.GONE);
                }
                bgLayout.setBackgroundResource(R.drawable.shape_task_cpa_pross_no);
                money.setTextColor(activity.getResources().getColor(R.color.commen_FF752F));
                yuan.setTextColor(activity.getResources().getColor(R.color.commen_FF752F));
                desc.setTextColor(activity.getResources().getColor(R.color.black));

                hotImage.setSelected(true);
                hotImage.setVisibility(View.VISIBLE);
                hotLayout.setVisibility(View.GONE);
                date.setSelected(false);

                desc.setText("已完成");
                // stepType 0, 1 and 2 map to 金牌, 银牌 and 铜牌 (gold, silver, bronze); any other value
                // leaves the tag text from the previous bind.
                switch (step.stepType) {
                    case 0:
                        tag.setText("金牌");
                        break;
                    case 1:
                        tag.setText("银牌");
                        break;
                    case 2:
                        tag.setText("铜牌");
                        break;
                }
                tag.setBackgroundResource(R.drawable.shape_task_tag_black);
                tag.setTextColor(activity.getResources().getColor(R.color.black));
            } else if (step.status == 0) {
                if(step.todayTaskDone == 1){
                    today.setVisibility(View.VISIBLE);
                    today.setSelected(false);
                }
                else {
                    today.setVisibility(View.GONE);
                }
                bgLayout.setBackgroundResource(R.drawable.shape_task_cpa_pross_no);
                money.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                yuan.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                hotImage.setSelected(false);
                desc.setTextColor(activity.getResources().getColor(R.color.commen_999999));

                hotImage.setVisibility(View.VISIBLE);
                hotLayout.setVisibility(View.GONE);
                date.setSelected(false);
                desc.setText("已过期");
                switch (step.stepType) {
                    case 0:
                        tag.setText("金牌");
                        break;
                    case 1:
                        tag.setText("银牌");
                        break;
                    case 2:
                        tag.setText("铜牌");
                        break;
                }
                tag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                tag.setTextColor(activity.getResources().getColor(R.color.commen_999999));
            }
            else if (step.status == 3) {
                if(step.todayTaskDone == 1){
                    today.setVisibility(View.VISIBLE);
                    today.setSelected(true);
                }
                else {
                    today.setVisibility(View.GONE);
                }
                bgLayout.setBackgroundResource(R.drawable.shape_task_cpa_pross_no);
                money.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                yuan.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                desc.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                dot.setSelected(false);

                hotImage.setVisibility(View.GONE);
                hotLayout.setVisibility(View.VISIBLE);
                date.setSelected(false);
                desc.setText("未开始");
                switch (step.stepType) {
                    case 0:
                        tag.setText("金牌");
                        break;
                    case 1:
                        tag.setText("银牌");
                        break;
                    case 2:
                        tag.setText("铜牌");
                        break;
                }
                tag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                tag.setTextColor(activity.getResources().getColor(R.color.commen_999999));
            }
            else  if (step.status == 2) {
                if(step.todayTaskDone == 1){
                    today.setVisibility(View.VISIBLE);
                    today.setSelected(true);
                }
                else {
                    today.setVisibility(View.GONE);
                }
                rootView = root;
                // A positive card bonus is added into the amount. For example, reward 3 with
                // cardMoney 1.5 shows the sum 4.5 formatted with two decimals, and the card label
                // shows the 1.5 bonus with one decimal.
                if(step.cardMoney > 0){
                    money.setText("+" + StringUtil.formatFloat(step.reward + step.cardMoney,2));
                    cardLayout.setVisibility(View.VISIBLE);
                    card.setText("奖励卡已+"+ StringUtil.formatFloat(step.cardMoney,1));
                }
                else {
                    cardLayout.setVisibility(View.GONE);
                }
                bgLayout.setBackgroundResource(R.drawable.shape_task_cpa_pross);
                money.setTextColor(activity.getResources().getColor(R.color.white));
                yuan.setTextColor(activity.getResources().getColor(R.color.white));
                desc.setTextColor(activity.getResources().getColor(R.color.white));
                dot.setSelected(false);

                hotImage.setVisibility(View.GONE);
                hotLayout.setVisibility(View.VISIBLE);
                date.setSelected(true);

                desc.setText("可进行");
                switch (step.stepType) {
                    case 0:
                        tag.setText("金牌");
                        break;
                    case 1:
                        tag.setText("银牌");
                        break;
                    case 2:
                        tag.setText("铜牌");
                        break;
                }
                tag.setBackgroundResource(R.drawable.shape_task_tag_white);
                tag.setTextColor(activity.getResources().getColor(R.color.white));
                right.setVisibility(View.VISIBLE);
            }
            // Date text and dividers are set for every status, including codes outside 0 to 3,
            // which get only the resets at the top of bind.
            date.setText(step.stepTime);
            // Must run after the status branches because updateDividers reads the hotImage
            // visibility set there.
            updateDividers(position);
        }
        /**
         * The first row hides its top line and the last row hides its bottom line with INVISIBLE.
         * A visible hotImage makes both hot lines GONE at the ends; otherwise the hot lines follow
         * the plain lines.
         */
        private void updateDividers(int position) {
            // Checked before position 0 because in a one-item list position 0 is also the last,
            // and that row must hide both top and bottom lines.
            if (items.size() == 1) {
                if (hotImage.getVisibility() == View.VISIBLE) {
                    topLine.setVisibility(View.INVISIBLE);
                    bottomLine.setVisibility(View.GONE);
                    hotTopLine.setVisibility(View.GONE);
                    hotBottomLine.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.INVISIBLE);
                    bottomLine.setVisibility(View.GONE);
                    hotTopLine.setVisibility(View.INVISIBLE);
                    hotBottomLine.setVisibility(View.GONE);
                }
            } else if (position == 0) { //第一个
                if (hotImage.getVisibility() == View.VISIBLE) {
                    topLine.setVisibility(View.INVISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                    hotTopLine.setVisibility(View.GONE);
                    hotBottomLine.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.INVISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                    hotTopLine.setVisibility(View.INVISIBLE);
                    hotBottomLine.setVisibility(View.VISIBLE);
                }
            } else if (position == items.size() - 1) {
                if (hotImage.getVisibility() == View.VISIBLE) {
                    topLine.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.INVISIBLE);
                    hotTopLine.setVisibility(View.GONE);
                    hotBottomLine.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.INVISIBLE);
                    hotTopLine.setVisibility(View.VISIBLE);
                    hotBottomLine.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // Middle rows show all four lines whether or not hotImage is visible.
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                hotTopLine.setVisibility(View.VISIBLE);
                hotBottomLine.setVisibility(View.VISIBLE);
            }
        }
        /**
         * A tap launches the task only when task is set, no launch is in progress, and the step
         * has status 2 with stepTime exactly 今天 (today). The launch path returns early, so the
         * toast check below never runs for it.
         */
        @Override
        public void onClick(View v) {
            if(task != null && !isSubmitting){
                    // The match is on the display string, so a status-2 step with any other date
                    // text does nothing when tapped.
                    if(step != null && step.stepTime.equals("今天") && step.status ==2){
                        isSubmitting = true;
                        ActivityLauncher.openTaskByType(activity,task,"");
                        isSubmitting = false;
                        return;
                    }
            }
            // This check ignores isSubmitting, so whenever task is set a status-3 step shows the
            // 任务还未开始 (task not started yet) toast on every tap.
            if(task != null){
                if(step != null && step.status == 3){
                    ToastUtil.showToast(activity, "任务还未开始～");
                }
            }
        }
    }
}
