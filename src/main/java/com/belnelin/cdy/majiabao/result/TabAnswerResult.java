/*
 * Response whose data is a TabAnswerInfoEntity carrying the two totals and the list of entries.
 */
package com.belnelin.cdy.majiabao.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.majiabao.entity.TabAnswerInfoEntity;

public class TabAnswerResult extends BaseResult {

    private static final long serialVersionUID = 1L;

    public TabAnswerInfoEntity data;

}
