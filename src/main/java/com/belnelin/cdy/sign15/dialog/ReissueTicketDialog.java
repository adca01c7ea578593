/*
 * Shows progress toward a reissue ticket and offers one task from a list; the user can step
 * through that list and open the task shown. initData chooses a five-step or four-step row from
 * ticket.consumeTaskNum, marks as many leading step images as ticket.doneTaskNum, then shows the
 * task at taskIndex. The exchange button moves taskIndex forward with wrap-around and calls
 * showTask, which stores currentTask. The confirm button launches currentTask through
 * ActivityLauncher. Close only dismisses.
 */
package com.belnelin.cdy.sign15.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.ReissueTicketNoFinishBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.sign15.entity.ReissueTicketEntity;

import java.util.List;

public class ReissueTicketDialog extends BaseDialog<ReissueTicketNoFinishBinding> {
    /**
     * Index into taskList of the task on screen. It starts at 0 and onNextTaskClick keeps it
     * within 0 to size-1.
     */
    private int taskIndex;
    private ReissueTicketEntity ticket;
    private List<TaskTuiListEntity> taskList;
    /**
     * Only showTask sets this. It stays null while taskList is null or empty, and in that case
     * onJumpClick does nothing.
     */
    private TaskTuiListEntity currentTask;

    public ReissueTicketDialog(
            Activity activity,
            ReissueTicketEntity ticket,
            List<TaskTuiListEntity> taskList,
            ReloadCallback callback) {
        super(activity, false, false, callback);
        this.ticket = ticket;
        this.taskList = taskList;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams lp) {
        lp.width = DisplayUtil.dip2px(context, 270);
    }

    @Override
    public void initView() {
        binding2 = ReissueTicketNoFinishBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }


    @Override
    public void initData() {
        if (ticket != null) {
            // The prompt embeds consumeTaskNum as the task count, so a value of 5 puts 5 into the
            // sentence.
            binding2.tvNum.setText("完成" + ticket.consumeTaskNum + "个金/银牌任务即可领补签卡");
            // Only exactly 5 uses the five-image row layout5. Every other value, such as 3 or 0,
            // uses the four-image row layout4.
            if (ticket.consumeTaskNum == 5) {
                binding2.layout5.setVisibility(View.VISIBLE);
                binding2.layout4.setVisibility(View.GONE);
                // doneTaskNum sets how many leading images are selected. For example, 2 selects
                // img1 and img2 and clears img3 to img5. A value outside 0 to 4 matches no case
                // and leaves the images as inflated.
                switch (ticket.doneTaskNum) {
                    case 0:
                        setStepSelected(binding2.img1, false);
                        setStepSelected(binding2.img2, false);
                        setStepSelected(binding2.img3, false);
                        setStepSelected(binding2.img4, false);
                        setStepSelected(binding2.img5, false);
                        break;
                    case 1:
                        setStepSelected(binding2.img1, true);
                        setStepSelected(binding2.img2, false);
                        setStepSelected(binding2.img3, false);
                        setStepSelected(binding2.img4, false);
                        setStepSelected(binding2.img5, false);
                        break;
                    case 2:
                        setStepSelected(binding2.img1, true);
                        setStepSelected(binding2.img2, true);
                        setStepSelected(binding2.img3, false);
                        setStepSelected(binding2.img4, false);
                        setStepSelected(binding2.img5, false);
                        break;
                    case 3:
                        setStepSelected(binding2.img1, true);
                        setStepSelected(binding2.img2, true);
                        setStepSelected(binding2.img3, true);
                        setStepSelected(binding2.img4, false);
                        setStepSelected(binding2.img5, false);
                        break;
                    case 4:
                        setStepSelected(binding2.img1, true);
                        setStepSelected(binding2.img2, true);
                        setStepSelected(binding2.img3, true);
                        setStepSelected(binding2.img4, true);
                        setStepSelected(binding2.img5, false);
                        break;
                }
            } else {
                binding2.layout4.setVisibility(View.VISIBLE);
                binding2.layout5.setVisibility(View.GONE);
                // Same pattern for img6 to img9 with cases 0 to 3. A done count of 4 or more
                // matches nothing here and leaves the images untouched.
                switch (ticket.doneTaskNum) {
                    case 0:
                        setStepSelected(binding2.img6, false);
                        setStepSelected(binding2.img7, false);
                        setStepSelected(binding2.img8, false);
                        setStepSelected(binding2.img9, false);
                        break;
                    case 1:
                        setStepSelected(binding2.img6, true);
                        setStepSelected(binding2.img7, false);
                        setStepSelected(binding2.img8, false);
                        setStepSelected(binding2.img9, false);
                        break;
                    case 2:
                        setStepSelected(binding2.img6, true);
                        setStepSelected(binding2.img7, true);
                        setStepSelected(binding2.img8, false);
                        setStepSelected(binding2.img9, false);
                        break;
                    case 3:
                        setStepSelected(binding2.img6, true);
                        setStepSelected(binding2.img7, true);
                        setStepSelected(binding2.img8, true);
                        setStepSelected(binding2.img9, false);
                        break;
                }
            }
        }

        // A task is shown only when the list has entries. taskIndex is still 0 here, so the first
        // task appears.
        if (taskList != null && taskList.size() > 0) {
            showTask(taskList.get(taskIndex));
        }
    }

    private void setStepSelected(ImageView imageView, boolean selected) {
        imageView.setSelected(selected);
    }

    @Override
    public void initListener() {
        binding2.tvExchange.setOnClickListener(v -> onNextTaskClick(v));
        binding2.tvOk.setOnClickListener(v -> onJumpClick(v));
        binding2.imgClose.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Moves to the next task and wraps to the start. With three tasks, index 2 becomes 3, which is
     * greater than size-1 = 2, so it resets to 0.
     */
    private void onNextTaskClick(View view) {
        if (taskList != null && taskList.size() > 0) {
            taskIndex++;
            if (taskIndex > taskList.size() - 1) {
                taskIndex = 0;
            }
            showTask(taskList.get(taskIndex));
        }
    }

    private void onJumpClick(View view) {
        if (currentTask != null) {
            // Launches from the task's jumpData with an empty last argument. The dialog closes
            // only when a task was shown.
            ActivityLauncher.jumpByJson((Activity) context, currentTask.jumpData, "");
            dismiss();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Records the task as currentTask and fills the prize, logo, title and description views from
     * it. task and task.step are dereferenced without checks. An empty logo, title or comment
     * leaves the earlier task's value in that view, because each view is set only for a non-empty
     * string.
     */
    public void showTask(TaskTuiListEntity task) {
        currentTask = task;
        // The prize text is "+", then step.reward, then the currency suffix, so a reward of 0.5
        // gives "+0.5元".
        binding2.tvPrize.setText("+" + currentTask.step.reward + "元");
        if (StringUtil.isNotEmpty(currentTask.logo)) {
            ImageLoader.loadImage(binding2.img, Uri.parse(currentTask.logo));
        }
        if (StringUtil.isNotEmpty(currentTask.title)) {
            binding2.tvTitle.setText(currentTask.title);
        }
        if (StringUtil.isNotEmpty(currentTask.step.comment)) {
            binding2.tvDes.setText(currentTask.step.comment);
        }
    }
}
