/*
 * Response whose data is a list of ConfigList entries plus status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.ConfigList;

import java.util.List;

public class ConfigListResult extends BaseResult {
	public List<ConfigList> data;
}
