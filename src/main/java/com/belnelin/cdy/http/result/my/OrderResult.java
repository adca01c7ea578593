/*
 * Extends BaseResult with one OrderEntity, from the entity.fina package, in data.
 */
package com.belnelin.cdy.http.result.my;

import com.belnelin.cdy.entity.fina.OrderEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class OrderResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public OrderEntity data;

}
