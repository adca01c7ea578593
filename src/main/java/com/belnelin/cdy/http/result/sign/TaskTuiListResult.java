/*
 * Extends BaseResult with a public data field holding a list of TaskTuiListEntity items.
 */
package com.belnelin.cdy.http.result.sign;

import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TaskTuiListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TaskTuiListEntity> data;

}
