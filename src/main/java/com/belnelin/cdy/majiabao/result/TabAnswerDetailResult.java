/*
 * Response whose data is a single TabAnswerDetailEntity holding a question and its answer options.
 */
package com.belnelin.cdy.majiabao.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.majiabao.entity.TabAnswerDetailEntity;

//列表下题目详情接口
public class TabAnswerDetailResult extends BaseResult {
    public TabAnswerDetailEntity data;
}
