/*
 * Extends BaseResult with a public data field holding one TaskDialogEntity.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskDialogEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TaskDialogResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TaskDialogEntity data;

}
