/*
 * Extends BaseResult with a public data field holding a list of TaskEntity items.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TaskUploadListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TaskEntity> data;

}
