/*
 * Extends BaseResult with a public data field holding one OneCashV2Entity.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.OneCashV2Entity;
import com.belnelin.cdy.http.result.BaseResult;

public class OneCashV2Result extends BaseResult {
	private static final long serialVersionUID = 1L;

	public OneCashV2Entity data;

}
