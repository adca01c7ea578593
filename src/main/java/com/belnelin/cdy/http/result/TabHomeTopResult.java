/*
 * Response whose data is a single HomeTopEntity beside the status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.HomeTopEntity;

public class TabHomeTopResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public HomeTopEntity data;

}
