/*
 * Extends BaseResult with a public data field holding one TaskSignConfigEntity.
 */
package com.belnelin.cdy.http.result.sign;

import com.belnelin.cdy.entity.sign.TaskSignConfigEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class SignPostDataResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TaskSignConfigEntity data;

}
