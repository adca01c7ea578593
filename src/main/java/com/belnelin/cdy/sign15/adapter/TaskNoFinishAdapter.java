/*
 * Renders the sign page's task slots as a row of steps joined by connector lines. Items of view
 * type 0 get the task-slot layout and holder; any other type is created and bound by
 * BaseEntityAdapter. Each slot shows its image, a done label for status 1 or a pending label for
 * status 2, and left and right lines that are hidden at the row's ends and red once a step is
 * done. Tapping a slot image opens the default task dialog unless the stored is_cpl flag is 1.
 */
package com.belnelin.cdy.sign15.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.sign15.entity.TaskNoFinishEntity;

public class TaskNoFinishAdapter extends BaseEntityAdapter<TaskNoFinishEntity> {

    public TaskNoFinishAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_sign_task, parent, false);
            TaskNoFinishViewHolder viewHolder = new TaskNoFinishViewHolder(view);
            viewHolder.statusImage = view.findViewById(R.id.img_status);
            viewHolder.imgTask = view.findViewById(R.id.img_task);
            viewHolder.statusText = view.findViewById(R.id.tv_status);
            viewHolder.statusImage = view.findViewById(R.id.img_status);
            viewHolder.leftLine = view.findViewById(R.id.view_left);
            viewHolder.rightLine = view.findViewById(R.id.view_right);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Height is reset to wrap content on every bind, so a recycled view never keeps a size set
        // elsewhere.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (holder instanceof TaskNoFinishViewHolder) {
            final TaskNoFinishViewHolder viewHolder = (TaskNoFinishViewHolder) holder;
            TaskNoFinishEntity entity = items.get(position);
            ImageLoader.loadImage(viewHolder.imgTask, Uri.parse(entity.imgUrl));
            viewHolder.imgTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int is_cpl = YdApplication.getInstance().getInt("is_cpl", 0);
                    if (is_cpl != 1) {
                        ActivityLauncher.openTaskDialogDefault(activity);
                    }
                }
            });
            // A status other than 1 or 2 leaves the label, colour and selection from whatever item
            // the recycled holder showed before.
            if (entity.status == 1) {
                viewHolder.statusImage.setSelected(true);
                viewHolder.statusText.setText("已完成");
                viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.black));
            } else if (entity.status == 2) {
                viewHolder.statusText.setText("待完成");
                viewHolder.statusImage.setSelected(false);
                viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.commen_999999));
            }
            int finishColor = Color.parseColor("#fc3c35");
            int lockColor = Color.parseColor("#e3e3e3");
            // The first slot hides its left line and the last hides its right. The left line turns
            // red when this step or the previous one is done, the right only when this step is
            // done. With done, done, locked: slot 0 has a red right line, slot 1 red on both
            // sides, slot 2 a red left line.
            viewHolder.leftLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            viewHolder.rightLine.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            viewHolder.leftLine.setBackgroundColor(entity.status == 1 || (position > 0 && getItem(position - 1).status == 1) ? finishColor : lockColor);
            viewHolder.rightLine.setBackgroundColor(entity.status == 1 ? finishColor : lockColor);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Fields are filled by the adapter in onCreateViewHolder, not by this constructor, so they are
     * set only for holders created through that path.
     */
    public class TaskNoFinishViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView imgTask;
        private ImageView statusImage;
        private TextView statusText;
        private View leftLine;
        private View rightLine;

        public TaskNoFinishViewHolder(View itemView) {
            super(itemView);
        }
    }
}
