/*
 * Extends BaseResult with a public data field holding one TaskCplRewardTypeEntity.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskCplRewardTypeEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TaskCplRewardResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TaskCplRewardTypeEntity data;

}
