/*
 * Extends BaseResult with a plain int in data, zero until assigned.
 */
package com.belnelin.cdy.http.result.my;

import com.belnelin.cdy.http.result.BaseResult;

public class MsgNoReadResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public int data;

}
