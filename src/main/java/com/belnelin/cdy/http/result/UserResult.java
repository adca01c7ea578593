/*
 * Response whose data is a single UserEntity beside the inherited status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.my.UserEntity;

public class UserResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public UserEntity data;

}
