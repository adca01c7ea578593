/*
 * Brackets a task list load: a start call, the loaded tasks, then an end call.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.task.TaskEntity;
import java.util.List;

public interface TaskListCallback {
    // 失败或无数据
    void onTaskLoadStart();

    void onTaskListLoaded(List<TaskEntity> list);

    void onTaskLoadEnd();
}
