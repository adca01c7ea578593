/*
 * Shows a task's upload steps as a row of status cards, reusing the answer-dialog card layout.
 * onCreateViewHolder builds an UploadStepHolder for view types 0 and 28 and sends other types to
 * BaseEntityAdapter. onBindViewHolder sets the connectors from the position and writes the summed
 * reward. It then styles the card by entity.status: a failed icon, a success icon that
 * selectedIndex can highlight, or an unlock date. selectedIndex only affects successful steps.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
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
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;

/**
 * 任务上传步骤列表适配器
 */
public class UploadStepAdapter extends BaseEntityAdapter<TaskUploadStepEntity> {

    /**
     * Position compared during binding; only a status-1 card at this position gets the highlighted
     * icon and a selected prize text.
     */
    public int selectedIndex;

    public UploadStepAdapter(Activity activity, int selectedIndex) {
        super(activity);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 28 share one layout and one holder, so both render the same.
        if (viewType == 0 || viewType == 28) {
            View itemView = inflater.inflate(R.layout.item_task_cpa_answer_dialog, parent, false);
            UploadStepHolder holder = new UploadStepHolder(itemView);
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
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UploadStepHolder) {
            UploadStepHolder uploadHolder = (UploadStepHolder) holder;
            TaskUploadStepEntity entity = items.get(position);
            // A lone item shows only the left connector. In a longer list the last item shows only
            // the right end view; for example, with three items position 2 hides leftView and
            // rightLineView.
            if (position == items.size() - 1) {
                // A size of 1 is checked inside the last-position branch because position 0 is
                // also the last position there.
                if (items.size() == 1) {
                    uploadHolder.leftView.setVisibility(View.VISIBLE);
                    uploadHolder.rightLineView.setVisibility(View.GONE);
                    uploadHolder.rightView.setVisibility(View.GONE);
                } else {
                    uploadHolder.leftView.setVisibility(View.GONE);
                    uploadHolder.rightView.setVisibility(View.VISIBLE);
                    uploadHolder.rightLineView.setVisibility(View.GONE);
                }
            } else if (position == 0) {
                uploadHolder.leftView.setVisibility(View.VISIBLE);
                uploadHolder.rightLineView.setVisibility(View.VISIBLE);
                uploadHolder.rightView.setVisibility(View.GONE);
            } else {
                uploadHolder.leftView.setVisibility(View.GONE);
                uploadHolder.rightView.setVisibility(View.GONE);
                uploadHolder.rightLineView.setVisibility(View.VISIBLE);
            }
            // 奖励
            float totalReward = entity.reward + entity.vipAdd + entity.newAdd;
            // For example, reward 3, vipAdd 1 and newAdd 0 sum to 4.0 before formatting, then "+"
            // is prefixed. No strike-through flag is touched here.
            uploadHolder.prizeText.setText("+" + StringUtil.formatFloat(totalReward, 2));

            // Status 0 is a failure, 1 a success, and 2 and 3 share the dated layout. Any other
            // value leaves the icon, today label and time row as the recycled holder had them.
            switch (entity.status) {
                case 0:
                    // A failed step always gets the failed icon and an unselected prize text,
                    // whatever selectedIndex holds; todayTaskDone == 1 only adds the unselected
                    // today label.
                    if (entity.todayTaskDone == 1) {
                        uploadHolder.todayText.setSelected(false);
                        uploadHolder.prizeText.setSelected(false);
                        uploadHolder.todayText.setVisibility(View.VISIBLE);
                    } else {
                        uploadHolder.prizeText.setSelected(false);
                        uploadHolder.todayText.setVisibility(View.GONE);
                    }
                    uploadHolder.statusImage.setImageResource(R.mipmap.ic_popup_new_failed);
                    uploadHolder.timeLayout.setVisibility(View.GONE);
                    uploadHolder.statusImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 成功
                    if (selectedIndex == position) {
                        uploadHolder.prizeText.setSelected(true);
                        uploadHolder.statusImage.setImageResource(R.mipmap.ic_popup_new_success);
                        uploadHolder.todayText.setVisibility(View.GONE);
                    } else {
                        uploadHolder.statusImage.setImageResource(R.mipmap.ic_popup_new_successed);
                        if (entity.todayTaskDone == 1) {
                            uploadHolder.prizeText.setSelected(false);
                            uploadHolder.todayText.setSelected(false);
                            uploadHolder.todayText.setVisibility(View.VISIBLE);
                        } else {
                            uploadHolder.todayText.setVisibility(View.GONE);
                        }
                    }
                    // 隐藏时间
                    uploadHolder.timeLayout.setVisibility(View.GONE);
                    uploadHolder.statusImage.setVisibility(View.VISIBLE);
                    break;
                // Both statuses hide the icon and show the time row. A done-today entry also turns
                // the label and the prize text to the selected state.
                case 2:
                case 3:
                    if (entity.todayTaskDone == 1) {
                        uploadHolder.todayText.setSelected(true);
                        uploadHolder.prizeText.setSelected(true);
                        uploadHolder.todayText.setVisibility(View.VISIBLE);
                    } else {
                        uploadHolder.todayText.setVisibility(View.GONE);
                    }
                    uploadHolder.timeLayout.setVisibility(View.VISIBLE);
                    // expCreateTime is formatted as month.day, so the year is not shown.
                    String unLockTimeText = DateUtil.formatMillis(entity.expCreateTime, "MM.dd");
                    uploadHolder.timeText.setText(unLockTimeText);
                    uploadHolder.statusImage.setVisibility(View.GONE);
                    break;
                // Unlisted statuses skip all status styling; only the connectors and reward text
                // were updated.
                default:
                    break;
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Caches the card's views found in onCreateViewHolder for use during binding.
     */
    public class UploadStepHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private View leftView, rightView, rightLineView;
        private TextView timeText, todayText;
        private TextView prizeText;
        private ImageView statusImage;
        private LinearLayout timeLayout;

        public UploadStepHolder(View itemView) {
            super(itemView);
        }
    }
}
