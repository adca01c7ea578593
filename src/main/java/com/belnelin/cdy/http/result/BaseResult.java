/*
 * Shared status fields for every response; subclasses add a data field, and isSuccess reads only
 * success, not code or result.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.BaseEntity;

public class BaseResult extends BaseEntity {
	private static final long serialVersionUID = 1L;

	public boolean success;
	public int result;
	public int code;
	public String msg;
	public int count;

    public boolean isSuccess() {
        return success;
    }
}
