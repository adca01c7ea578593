/*
 * Extends BaseResult with a public data field holding a list of VipEntity items.
 */
package com.belnelin.cdy.http.result.my;

import com.belnelin.cdy.entity.my.VipEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class VipListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<VipEntity> data;

}
