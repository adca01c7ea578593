/*
 * Response whose data is a single TabAnswerDetailEntity beside the status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.TabAnswerDetailEntity;

public class TabAnswerDetailResult extends BaseResult {
    public TabAnswerDetailEntity data;
}
