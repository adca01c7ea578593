/*
 * Extends BaseResult with one TaskDailyNewListEntity in data, a single object rather than a List.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskDailyNewListEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TaskDailyNewResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TaskDailyNewListEntity data;

}
