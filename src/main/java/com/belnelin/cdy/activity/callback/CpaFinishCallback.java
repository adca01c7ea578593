/*
 * Signals that a finished-CPA list load has started, then reports its success flag and entries.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.task.TaskCpaFinishEntity;
import java.util.List;

public interface CpaFinishCallback {
    void onCpaStart();

    void onCpaFinishLoaded(boolean isSuccess, List<TaskCpaFinishEntity> list);
}
