/*
 * Response whose data is a list of MainDeskEntity items plus status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.MainDeskEntity;

import java.util.List;

public class HomeModuleResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<MainDeskEntity> data;

}
