/*
 * A BaseResult reply whose public data field holds one HongbaoOpenEntity.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.HongbaoOpenEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class HongbaoOpenResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public HongbaoOpenEntity data;

}
