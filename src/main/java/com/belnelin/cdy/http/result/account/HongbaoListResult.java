/*
 * A BaseResult reply whose public data field holds a list of HongbaoEntity items.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.HongbaoEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class HongbaoListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<HongbaoEntity> data;

}
