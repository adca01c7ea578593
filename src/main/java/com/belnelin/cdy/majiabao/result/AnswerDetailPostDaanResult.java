/*
 * Carries a single boolean in data as the reply to a submitted answer.
 */
package com.belnelin.cdy.majiabao.result;

import com.belnelin.cdy.http.result.BaseResult;

//提交题目，返回状态，详情接口
public class AnswerDetailPostDaanResult extends BaseResult {
    public boolean data;
}
