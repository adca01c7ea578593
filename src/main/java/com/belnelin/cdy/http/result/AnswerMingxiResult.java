/*
 * Response whose data is a list of AnswerMixingEntity items plus status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.AnswerMixingEntity;

import java.util.List;

public class AnswerMingxiResult extends BaseResult {
    public List<AnswerMixingEntity> data;
}
