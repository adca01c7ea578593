/*
 * Response whose data is a single TabsHideEntity beside the status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.TabsHideEntity;

public class TabsHideResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TabsHideEntity data;

}
