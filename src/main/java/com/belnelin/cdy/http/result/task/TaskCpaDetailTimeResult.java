/*
 * Extends BaseResult with a plain int in data, zero until assigned.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.http.result.BaseResult;

public class TaskCpaDetailTimeResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public int data;

}
