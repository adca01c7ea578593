/*
 * Response whose data is a single TaskNotDoneZongEntity beside the status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.TaskNotDoneZongEntity;

public class TaskNotDoneListResult extends BaseResult {

	public TaskNotDoneZongEntity data;
}
