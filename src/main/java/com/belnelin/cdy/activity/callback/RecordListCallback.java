/*
 * Returns a record list together with a flag saying whether any record exists.
 */
package com.belnelin.cdy.activity.callback;

import com.belnelin.cdy.entity.task.TaskRecordEntity;
import java.util.List;

public interface RecordListCallback {
    void onRecordListResult(boolean hasRecord, List<TaskRecordEntity> list);
}
