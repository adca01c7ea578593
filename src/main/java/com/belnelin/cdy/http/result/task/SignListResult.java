/*
 * Extends BaseResult with a data list of SignEntity from the entity.task package.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.SignEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class SignListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<SignEntity> data;

}
