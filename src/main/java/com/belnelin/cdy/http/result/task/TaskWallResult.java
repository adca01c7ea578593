/*
 * Extends BaseResult with a public data field holding a list of TaskWallEntity items.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskWallEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TaskWallResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TaskWallEntity> data;

}
