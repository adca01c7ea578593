/*
 * Response whose data is a single FileUploadEntity beside the inherited status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.FileUploadEntity;

public class FileUploadResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public FileUploadEntity data;

}
