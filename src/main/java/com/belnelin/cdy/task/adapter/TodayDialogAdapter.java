/*
 * Lists the steps of a today-task dialog on BaseEntityAdapter, each row showing a step's comment
 * on the left and todayRight on the right. DialogStepViewHolder finds its views once, and bind
 * fills them, hiding the divider on the last row so no line hangs below the list.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskDialogStep;

public class TodayDialogAdapter extends BaseEntityAdapter<TaskDialogStep> {
    public TodayDialogAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_today_task_dialog, parent, false);
            return new DialogStepViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DialogStepViewHolder) {
            ((DialogStepViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class DialogStepViewHolder extends RecyclerView.ViewHolder {
        private View divider;
        private TextView leftText;
        private TextView rightText;
        private TaskDialogStep step;

        public DialogStepViewHolder(View itemView) {
            super(itemView);

            divider = itemView.findViewById(R.id.view_taday);
            leftText = (TextView) itemView.findViewById(R.id.tv_today_left);
            rightText = (TextView) itemView.findViewById(R.id.tv_today_right);
        }

        public void bind(Object item, int position) {
            if (item != null) {
                // For a list of 4 steps, positions 0 to 2 show the divider and position 3 hides
                // it.
                if (position == items.size() - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                step = (TaskDialogStep) item;
                // Concatenating an empty string turns comment into text whatever its type.
                leftText.setText(step.comment + "");
                rightText.setText(step.todayRight);
            }
        }
    }
}
