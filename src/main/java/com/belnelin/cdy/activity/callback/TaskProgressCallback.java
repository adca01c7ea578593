/*
 * Reports a task's progress with its MyProgressView and list position. It also reports when the
 * progress area is expanded or collapsed.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.widget.MyProgressView;

public interface TaskProgressCallback {
    void onTaskProgress(TaskEntity entity, MyProgressView progressView, int position);

    void onTaskProgressToggled(boolean expand);
}
