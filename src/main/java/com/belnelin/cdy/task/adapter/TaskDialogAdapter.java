/*
 * Binds TaskDialogStep rows, each with a medal-tagged description, a reward in yuan and an
 * optional today marker. The description is built in the shared description field and styled with
 * spans. A TagSpan covers the leading medal word, and a color span plus a bold or normal style
 * cover the comment. showThis chooses bold or normal for both the description and the amount.
 * todayTaskDone and statusTime decide whether the today marker is shown and whether it is
 * selected.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskDialogStep;
import com.belnelin.cdy.widget.TagSpan;

public class TaskDialogAdapter extends BaseEntityAdapter<TaskDialogStep> {

    /**
     * Every holder shares this field. Each bind overwrites it and reads it back within the same
     * call.
     */
    private String description;

    public TaskDialogAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_task_dialog, parent, false);
            // The holder constructor finds its own views, so nothing more is set up here.
            return new TaskDialogViewHolder(v);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskDialogViewHolder) {
            ((TaskDialogViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class TaskDialogViewHolder extends RecyclerView.ViewHolder {

        private TextView moneyText;
        private TextView descText;
        private TextView todayText;
        private TaskDialogStep step;

        public TaskDialogViewHolder(View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.tv_money);
            descText = itemView.findViewById(R.id.tv_des);
            todayText = itemView.findViewById(R.id.tv_today);
        }

        /**
         * The item is cast to TaskDialogStep. A null item leaves every view exactly as the
         * previous bind left it.
         */
        public void bind(Object object, int position) {
            if (object != null) {
                step = (TaskDialogStep) object;
                // Every prefix is one space, two characters and two spaces, so the comment always
                // starts at index 5. A four-character comment gives a description of length 9.
                switch (step.stepType){
                    case 0:
                        description=" 金牌  "+ step.comment;
                        break;
                    case 1:
                        description=" 银牌  "+ step.comment;
                        break;
                    case 2:
                        description=" 铜牌  "+ step.comment;
                        break;
                    default:
                        description=" 任务  "+ step.comment;
                        break;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(description);
                ForegroundColorSpan foregroundColorspan = new ForegroundColorSpan(activity.getResources().getColor(R.color.commen_7F543E));

                // A showThis of 1 makes both the comment and the amount bold. Any other value sets
                // them to normal, which also resets a recycled holder.
                if (step.showThis == 1) {
                    //加标签
                    builder.setSpan(new TagSpan(activity), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The TagSpan covers indices 0 to 3, the space and the medal word. Style and
                    // color cover 5 to the end, which is 5 to 9 for a four-character comment. An
                    // empty comment gives an empty range.
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 5, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(foregroundColorspan,5, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descText.setText(builder);
                    moneyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    //加标签
                    builder.setSpan(new TagSpan(activity), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StyleSpan(Typeface.NORMAL), 5, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(foregroundColorspan,5, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    descText.setText(builder);
                    moneyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                //设置金额
                moneyText.setText("+" + StringUtil.formatFloat(step.reward,2) + "元");

                //判断下该任务今天是否完成了

                if(step.todayTaskDone==1){
                    // This branch runs only when todayTaskDone is 1. Any other value hides the
                    // marker in the else branch.
                    Logger.error("11today时间","1111111");
                    todayText.setVisibility(View.VISIBLE);

                    //判断时间是否是今天
                    if(step.statusTime==0){
                        // A statusTime of 0 selects the marker without computing a day difference.
                        todayText.setSelected(true);

                    }else{
                        int time=DateUtil.dayOfYearDifference(System.currentTimeMillis(),step.statusTime);
                        Logger.error("11today时间time","time");
                        // Only a negative day difference deselects the marker; zero and positive
                        // differences both select it.
                        if(time==0){
                            //说明是今天
                            todayText.setSelected(true);
                        }else if(time<0){
                            todayText.setSelected(false);
                        }else{
                            todayText.setSelected(true);
                        }
                    }
                }else{
                    Logger.error("11today000","0");

                    todayText.setVisibility(View.GONE);
                }

            }
        }
    }
}
