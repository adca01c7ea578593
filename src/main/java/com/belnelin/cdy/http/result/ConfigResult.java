/*
 * Response whose data is a list of ConfigItemEntity items plus status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.ConfigItemEntity;

import java.util.List;

public class ConfigResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<ConfigItemEntity> data;

}
