/*
 * Extends BaseResult with a public data field holding one MyVipEntity.
 */
package com.belnelin.cdy.http.result.my;

import com.belnelin.cdy.entity.my.MyVipEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class MyVipResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public MyVipEntity data;

}
