/*
 * A BaseResult reply whose public data field holds one TaskAnswerEntity.
 */
package com.belnelin.cdy.http.result.answer;

import com.belnelin.cdy.entity.task.TaskAnswerEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TaskAnswerStepRsesult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TaskAnswerEntity data;

}
