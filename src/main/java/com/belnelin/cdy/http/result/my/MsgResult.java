/*
 * Extends BaseResult with a public data field holding a list of MsgEntity items.
 */
package com.belnelin.cdy.http.result.my;

import com.belnelin.cdy.entity.my.MsgEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class MsgResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<MsgEntity> data;

}
