/*
 * A BaseResult reply whose public data field holds one G28BuTieEntity.
 */
package com.belnelin.cdy.http.result.g28;

import com.belnelin.cdy.entity.g28.G28BuTieEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class G28ButieResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public G28BuTieEntity data;

}
