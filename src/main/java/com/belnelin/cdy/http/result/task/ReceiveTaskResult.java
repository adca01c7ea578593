/*
 * Extends BaseResult with a public data field holding one ReceiveTaskEntity.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.ReceiveTaskEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class ReceiveTaskResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public ReceiveTaskEntity data;

}
