/*
 * Response whose data is a single NewPeopleTaskEntitiy beside the status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.task.NewPeopleTaskEntitiy;

public class NewPeopleTaskResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public NewPeopleTaskEntitiy data;

}
