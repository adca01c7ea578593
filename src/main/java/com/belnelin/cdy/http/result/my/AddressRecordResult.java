/*
 * Extends BaseResult with a public data field holding a list of AddressEntity items.
 */
package com.belnelin.cdy.http.result.my;

import com.belnelin.cdy.entity.my.AddressEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class AddressRecordResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<AddressEntity> data;

}
