/*
 * Extends BaseResult with a public data field holding one AsoTimeAdd.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.AsoTimeAdd;
import com.belnelin.cdy.http.result.BaseResult;

public class TaskAsoDetailTimeResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public AsoTimeAdd data;

}
