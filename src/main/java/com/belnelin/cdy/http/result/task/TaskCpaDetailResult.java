/*
 * Extends BaseResult with a single TaskEntity in data.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TaskCpaDetailResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TaskEntity data;

}
