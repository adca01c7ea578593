/*
 * Binds answer-step entries into a row of status cards joined by connector views. Each card shows
 * the summed reward, a status icon or an unlock date, and an optional "today" label.
 * onCreateViewHolder builds an AnswerHolder only for view type 0 and leaves every other type to
 * BaseEntityAdapter. onBindViewHolder sets the connectors from the position, writes the reward
 * text and then styles the card by entity.status. The public selectedIndex picks the single card
 * that gets the highlighted success or fail icon.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.AnswerDialogEntity;
import com.belnelin.cdy.manager.AppHelper;

/**
 * 答题完成弹窗适配器
 */
public class AnswerDialogAdapter extends BaseEntityAdapter<AnswerDialogEntity> {

    /**
     * Position of the highlighted card, compared with the adapter position during binding. A new
     * value only shows on rows that are bound again afterwards.
     */
    public int selectedIndex;

    public AnswerDialogAdapter(Activity activity, int selectedIndex) {
        super(activity);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the answer card layout and its cached child views.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_task_cpa_answer_dialog, parent, false);
            AnswerHolder holder = new AnswerHolder(itemView);
            holder.rootView = itemView.findViewById(R.id.v_root);
            holder.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            holder.prizeText = (TextView) itemView.findViewById(R.id.tv_prize);
            holder.statusImage = (ImageView) itemView.findViewById(R.id.img_status);
            holder.timeLayout = (LinearLayout) itemView.findViewById(R.id.ll_time);
            holder.todayText = (TextView) itemView.findViewById(R.id.tv_today);
            holder.leftView = itemView.findViewById(R.id.view_left);
            holder.rightLineView = itemView.findViewById(R.id.view_right_line);
            holder.rightView = itemView.findViewById(R.id.view_right);
            return holder;
        }
        // Any other view type is built by BaseEntityAdapter, and onBindViewHolder sends it back
        // there through the instanceof check.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AnswerHolder) {
            AnswerHolder answerHolder = (AnswerHolder) holder;
            AnswerDialogEntity entity = items.get(position);
            // The last-position test runs first, so a one-item list takes this branch: position 0
            // equals size - 1, leaving leftView hidden and rightView shown.
            if (position == items.size() - 1) {
                answerHolder.leftView.setVisibility(View.GONE);
                answerHolder.rightView.setVisibility(View.VISIBLE);
                answerHolder.rightLineView.setVisibility(View.GONE);
            } else if (position == 0) {
                answerHolder.leftView.setVisibility(View.VISIBLE);
                answerHolder.rightLineView.setVisibility(View.VISIBLE);
                answerHolder.rightView.setVisibility(View.GONE);
            } else {
                answerHolder.leftView.setVisibility(View.GONE);
                answerHolder.rightView.setVisibility(View.GONE);
                answerHolder.rightLineView.setVisibility(View.VISIBLE);
            }
            // 奖励
            float totalReward = entity.reward + entity.vipAdd + entity.newAdd;
            // The three amounts are added before formatting; reward 1.5, vipAdd 0.3 and newAdd 0.2
            // give 2.0, which is formatted with the argument 2 and prefixed with "+".
            answerHolder.prizeText.setText("+" + StringUtil.formatFloat(totalReward, 2));
            // Holders are recycled, so any strike-through left by an earlier failed row is cleared
            // here. The failure case then adds it back.
            answerHolder.prizeText.setPaintFlags(answerHolder.prizeText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            // Statuses -1 and 0 share the failure styling. Statuses outside -1, 0, 1 and 2 match
            // no case, so the icon, today label and time row keep whatever the recycled holder
            // last showed.
            switch (entity.status) {
                case -1:
                case 0:
                    // 失败
                    if (selectedIndex == position) {
                        answerHolder.statusImage.setImageResource(R.mipmap.ic_popup_new_fail);
                        answerHolder.todayText.setVisibility(View.GONE);
                    } else {
                        answerHolder.statusImage.setImageResource(R.mipmap.ic_popup_new_failed);
                        // todayTaskDone == 1 shows the today label in its unselected state; any
                        // other value hides it.
                        if (entity.todayTaskDone == 1) {
                            answerHolder.prizeText.setSelected(false);
                            answerHolder.todayText.setSelected(false);
                            answerHolder.todayText.setVisibility(View.VISIBLE);
                        } else {
                            answerHolder.todayText.setVisibility(View.GONE);
                        }
                    }
                    // Applied after the flag was cleared above, so only failed cards end up struck
                    // through.
                    AppHelper.getInstance().applyStrikeThrough(answerHolder.prizeText);
                    // 隐藏时间
                    answerHolder.timeLayout.setVisibility(View.GONE);
                    answerHolder.statusImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 成功
                    if (selectedIndex == position) {
                        answerHolder.statusImage.setImageResource(R.mipmap.ic_popup_new_success);
                        answerHolder.prizeText.setSelected(true);
                        answerHolder.todayText.setVisibility(View.GONE);
                    } else {
                        answerHolder.statusImage.setImageResource(R.mipmap.ic_popup_new_successed);
                        if (entity.todayTaskDone == 1) {
                            answerHolder.prizeText.setSelected(false);
                            answerHolder.todayText.setSelected(false);
                            answerHolder.todayText.setVisibility(View.VISIBLE);
                        } else {
                            answerHolder.todayText.setVisibility(View.GONE);
                        }
                    }
                    // 隐藏时间
                    answerHolder.timeLayout.setVisibility(View.GONE);
                    answerHolder.statusImage.setVisibility(View.VISIBLE);
                    break;
                // Status 2 swaps the icon for the time row, and a done-today entry turns both the
                // label and the prize text to the selected state.
                case 2:
                    if (entity.todayTaskDone == 1) {
                        answerHolder.todayText.setSelected(true);
                        answerHolder.prizeText.setSelected(true);
                        answerHolder.todayText.setVisibility(View.VISIBLE);
                    } else {
                        answerHolder.todayText.setVisibility(View.GONE);
                    }
                    answerHolder.timeLayout.setVisibility(View.VISIBLE);
                    // expCreateTime is taken as epoch milliseconds and shown as month.day only.
                    String unLockTimeText = DateUtil.formatMillis(entity.expCreateTime, "MM.dd");
                    answerHolder.timeText.setText(unLockTimeText);
                    answerHolder.statusImage.setVisibility(View.GONE);
                    break;
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Holds the views found once in onCreateViewHolder, so binding needs no repeated lookups.
     */
    public class AnswerHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private View leftView, rightView, rightLineView;
        private TextView timeText, todayText;
        private TextView prizeText;
        private ImageView statusImage;
        private LinearLayout timeLayout;

        public AnswerHolder(View itemView) {
            super(itemView);
        }
    }
}
