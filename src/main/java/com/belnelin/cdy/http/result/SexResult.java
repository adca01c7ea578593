/*
 * Response whose data is a single SexListEntity beside the status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.SexListEntity;

public class SexResult extends BaseResult {
    public SexListEntity data;
}
