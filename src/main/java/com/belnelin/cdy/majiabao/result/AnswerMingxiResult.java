/*
 * Response whose data is a list of AnswerMixingEntity records, one per answered question.
 */
package com.belnelin.cdy.majiabao.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.majiabao.entity.AnswerMixingEntity;

import java.util.List;

public class AnswerMingxiResult extends BaseResult {
    public List<AnswerMixingEntity> data;
}
