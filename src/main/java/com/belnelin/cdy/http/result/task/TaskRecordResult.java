/*
 * Extends BaseResult with one TaskRecordListEntity in data, a single object rather than a List.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskRecordListEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TaskRecordResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TaskRecordListEntity data;

}
