/*
 * Extends BaseResult with a public data field holding one TaskTimeEntity.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskTimeEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TaskTimeResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TaskTimeEntity data;

}
