/*
 * Extends BaseResult with a TaskPushHideEntity data list plus an int lastAdId, zero until
 * assigned.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskPushHideEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TaskPushHideResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TaskPushHideEntity> data;
	public int lastAdId;

}
