/*
 * Response whose data is a list of VersionEntity entries beside the status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.VersionEntity;

import java.util.List;

public class VersionResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<VersionEntity> data;

}
