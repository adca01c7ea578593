/*
 * Response whose data is a single SplashEntity beside the status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.SplashEntity;

public class SplashResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public SplashEntity data;

}
