/*
 * Response whose data is a single MainTaskEntity beside the inherited status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.task.MainTaskEntity;

public class HomeTaskResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public MainTaskEntity data;

}
