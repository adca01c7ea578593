/*
 * Response whose data is a single boolean flag beside the status fields.
 */
package com.belnelin.cdy.http.result;

public class TaskChannelResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public boolean data;

}
