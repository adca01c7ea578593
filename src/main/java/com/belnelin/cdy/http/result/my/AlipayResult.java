/*
 * Extends BaseResult with a public data field holding one AlipayEntity.
 */
package com.belnelin.cdy.http.result.my;

import com.belnelin.cdy.entity.my.AlipayEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class AlipayResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public AlipayEntity data;

}
