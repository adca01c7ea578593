/*
 * Response whose data holds a single AdVideoEntity beside the inherited status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.AdVideoEntity;

public class AdVideoResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public AdVideoEntity data;

}
