/*
 * Extends BaseResult with a public data field holding a list of TaskCpaFinishEntity items.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskCpaFinishEntity;
import java.util.List;
import com.belnelin.cdy.http.result.BaseResult;

/**
 * aid/flash/popWindowTodayTask 的结果：各步骤今日任务是否完成。
 */
public class TaskCpaFinishResult extends BaseResult {
    public List<TaskCpaFinishEntity> data;
}
