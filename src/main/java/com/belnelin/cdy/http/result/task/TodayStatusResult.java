/*
 * Extends BaseResult with a public data field holding one TodayTaskStatusEntity.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TodayTaskStatusEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TodayStatusResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TodayTaskStatusEntity data;

}
