/*
 * Holds a data list of entity.home.HomeBangEntity, not the majiabao.entity class HomeBangAdapter
 * binds.
 */
package com.belnelin.cdy.http.result.home;

import com.belnelin.cdy.entity.home.HomeBangEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TabHomeBangResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<HomeBangEntity> data;

}
