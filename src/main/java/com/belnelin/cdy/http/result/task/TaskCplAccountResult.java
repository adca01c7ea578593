/*
 * Extends BaseResult with a public data field holding one TaskCplAccountEntity.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskCplAccountEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TaskCplAccountResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TaskCplAccountEntity data;

}
