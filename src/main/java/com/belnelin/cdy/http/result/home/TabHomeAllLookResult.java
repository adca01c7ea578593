/*
 * Holds a data list of entity.home.TabHomeAllLookEntity, not the majiabao.entity class that
 * AllLookAdapter binds.
 */
package com.belnelin.cdy.http.result.home;

import com.belnelin.cdy.entity.home.TabHomeAllLookEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TabHomeAllLookResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TabHomeAllLookEntity> data;

}
