/*
 * A RecyclerView adapter that draws each task step as a card showing its time, reward and status.
 * onCreateViewHolder gives view types 0, 26, 27 and 28 a StepViewHolder built from
 * item_task_more_one, and hands every other type to BaseEntityAdapter. onBindViewHolder sends the
 * entity at the row's position to StepViewHolder.bind. bind first resets the card to a default
 * look, then lets a switch on the entity's status override it. The holder reads the inherited
 * items list, inflater and activity.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class TaskUploadStepAdapter2 extends BaseEntityAdapter<TaskUploadStepEntity> {

    /**
     * The activity is passed to the base class, and bind later uses it as `activity` to resolve
     * colours.
     */
    public TaskUploadStepAdapter2(Activity activity) {
        super(activity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // The four view types are checked only for equality, so the order of the comparisons has
        // no effect.
        if(viewType== 0 || viewType== 27 || viewType== 28 || viewType== 26){
            View view = inflater.inflate(R.layout.item_task_more_one, parent, false);
            return new StepViewHolder(view);
        }else {
            return super.onCreateViewHolder(parent,viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders made at the step card branch of onCreateViewHolder are bound here, and the
        // row's position is passed along so bind can find the last item.
        if(holder instanceof StepViewHolder){
            ((StepViewHolder) holder).bind(items.get(position), position);
        }else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holders are recycled between rows, which is why bind resets every view it can change before
     * applying the status.
     */
    public class StepViewHolder extends PagerViewHolder{

        private LinearLayout background;
        private TextView timeText;
        private TextView statusText;
        private TextView prizeText;
        private TextView yuanText;
        private TextView cardText;
        private ImageView statusImage;

        private View rightDivider;

        /**
         * Keeps the last entity bound to this holder, cast from the Object that bind receives.
         */
        private TaskUploadStepEntity stepEntity;

        public StepViewHolder(View itemView) {
            super(itemView);
            background = (LinearLayout)itemView.findViewById(R.id.ll_bg);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            prizeText = (TextView) itemView.findViewById(R.id.tv_prize);
            yuanText = (TextView) itemView.findViewById(R.id.tv_yuan);
            statusImage = (ImageView) itemView.findViewById(R.id.img_status);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            rightDivider = itemView.findViewById(R.id.view_right);
            cardText = (TextView) itemView.findViewById(R.id.tv_crad);
        }

        @Override
        public void bind(Object object,int position) {
            // On a null object nothing is touched, so a recycled holder keeps showing the previous
            // row's content.
            if (object != null) {
                // The right divider is hidden only on the final row, so with 5 items, position 4
                // hides it and positions 0 to 3 show it.
                if(position==items.size()-1){
                    rightDivider.setVisibility(View.GONE);
                }else {
                    rightDivider.setVisibility(View.VISIBLE);
                }
                stepEntity = (TaskUploadStepEntity) object;
                if(StringUtil.isNotEmpty(stepEntity.stepTime)){
                    timeText.setText(stepEntity.stepTime);
                }else {
                    // Clearing the text explicitly stops a recycled card from keeping an older
                    // step's time.
                    timeText.setText("");
                }
                // These lines set the default look (grey text, yiwan background, time shown, card
                // text hidden, prize equal to reward alone) that cases 2, -1, -2 and default rely
                // on, because those cases override only part of it.
                statusText.setVisibility(View.VISIBLE);
                statusImage.setVisibility(View.GONE);
                yuanText.setTextColor(activity.getResources().getColor(R.color.commen_494c5c));
                prizeText.setTextColor(activity.getResources().getColor(R.color.commen_494c5c));
                background.setBackgroundResource(R.mipmap.img_hunhe_taxt_yiwan);
                timeText.setTextColor(activity.getResources().getColor(R.color.commen_838188));
                prizeText.setText(StringUtil.formatFloat(stepEntity.reward,2));
                timeText.setVisibility(View.VISIBLE);
                cardText.setVisibility(View.GONE);
                // Java matches cases by value, not by order, so default still applies only to
                // statuses outside 4, 1, 3, 2, -1 and -2, even though case -2 comes after it.
                switch (stepEntity.status){
                    case 4: //审核中：带奖励卡标志
                        // When a card amount exists, the card label takes the time text's place.
                        // For example, cardMoney 2 hides the time and shows the card label with 2.
                        if(stepEntity.cardMoney>0){
                            cardText.setVisibility(View.VISIBLE);
                            timeText.setVisibility(View.GONE);
                            cardText.setText("奖励卡已+"+stepEntity.cardMoney);
                        }else {
                            timeText.setVisibility(View.VISIBLE);
                            cardText.setVisibility(View.GONE);
                        }
                        statusText.setText("审核中");
                        statusText.setVisibility(View.VISIBLE);
                        statusImage.setVisibility(View.GONE);
                        statusText.setSelected(true);
                        // Unlike the default, the prize is the sum of both amounts. For example,
                        // reward 1.5 plus cardMoney 2 gives 3.5, which StringUtil.formatFloat
                        // formats with 2 as its second argument.
                        prizeText.setText(StringUtil.formatFloat(stepEntity.reward+stepEntity.cardMoney,2));
                        // White text goes with the img_hunhe_task_ing background. Cases 4 and 3
                        // set the same look and differ only in the status label.
                        yuanText.setTextColor(activity.getResources().getColor(R.color.white));
                        prizeText.setTextColor(activity.getResources().getColor(R.color.white));
                        background.setBackgroundResource(R.mipmap.img_hunhe_task_ing);
                        timeText.setTextColor(activity.getResources().getColor(R.color.white));
                        break;
                    case 1://已完成:金额=步骤奖励+卡奖励
                        statusText.setText("已完成");
                        statusText.setVisibility(View.GONE);
                        // The status is shown as an image rather than text. Case 1 leaves the
                        // image unselected, while -1, -2 and default select it, so a selector
                        // drawable can tell success from failure.
                        statusImage.setVisibility(View.VISIBLE);
                        statusImage.setSelected(false);
                        prizeText.setText(StringUtil.formatFloat(stepEntity.reward+stepEntity.cardMoney,2));
                        yuanText.setTextColor(activity.getResources().getColor(R.color.commen_494c5c));
                        prizeText.setTextColor(activity.getResources().getColor(R.color.commen_494c5c));
                        background.setBackgroundResource(R.mipmap.img_hunhe_taxt_yiwan);
                        timeText.setTextColor(activity.getResources().getColor(R.color.commen_838188));
                        break;
                    case 3://待完成:带奖励卡标志
                        // This is the same card label swap as case 4. Without it, a recycled card
                        // could keep case 4's visibility settings.
                        if(stepEntity.cardMoney>0){
                            cardText.setVisibility(View.VISIBLE);
                            timeText.setVisibility(View.GONE);
                            cardText.setText("奖励卡已+"+stepEntity.cardMoney);
                        }else {
                            timeText.setVisibility(View.VISIBLE);
                            cardText.setVisibility(View.GONE);
                        }
                        statusText.setText("待完成");
                        statusText.setVisibility(View.VISIBLE);
                        statusImage.setVisibility(View.GONE);
                        statusText.setSelected(true);
                        prizeText.setText(StringUtil.formatFloat(stepEntity.reward+stepEntity.cardMoney,2));
                        yuanText.setTextColor(activity.getResources().getColor(R.color.white));
                        prizeText.setTextColor(activity.getResources().getColor(R.color.white));
                        background.setBackgroundResource(R.mipmap.img_hunhe_task_ing);
                        timeText.setTextColor(activity.getResources().getColor(R.color.white));
                        break;
                    case 2://待完成
                        // Unselecting the text undoes the selected state that cases 4 and 3 may
                        // have left on this recycled view.
                        statusText.setSelected(false);
                        statusText.setText("待完成");
                        statusText.setVisibility(View.VISIBLE);
                        statusImage.setVisibility(View.GONE);
                        // Apart from this background, case 2 keeps the default colours and the
                        // reward-only prize set above the switch.
                        background.setBackgroundResource(R.mipmap.img_hunhe_taxt_daiwan);
                        break;
                    case -1://已失败
                        // This case keeps the default background and colours, and only swaps the
                        // status text for the selected image.
                        statusText.setSelected(false);
                        statusText.setText("已失败");
                        statusText.setVisibility(View.GONE);
                        statusImage.setVisibility(View.VISIBLE);
                        statusImage.setSelected(true);
                        break;
                    default://已失效
                        // This repeats the reset above the switch, so the card label stays hidden
                        // for any status not listed.
                        cardText.setVisibility(View.GONE);
                        statusText.setText("已失效");
                        statusText.setVisibility(View.GONE);
                        statusImage.setVisibility(View.VISIBLE);
                        statusImage.setSelected(true);
                        break;
                    case -2://未通过
                        // The status label text is set even though the view is hidden here, and
                        // the selected image is what stays visible.
                        statusText.setText("未通过");
                        statusText.setVisibility(View.GONE);
                        statusImage.setVisibility(View.VISIBLE);
                        statusImage.setSelected(true);
                        break;

                }

            }
        }

        @Override
        public void onClick(View v) {

        }

    }
}
