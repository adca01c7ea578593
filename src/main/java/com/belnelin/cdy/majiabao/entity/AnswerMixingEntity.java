/*
 * Holds one record of an answered question: its text, type, creation time, success flag, question
 * id and reward.
 */
package com.belnelin.cdy.majiabao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class AnswerMixingEntity extends BaseEntity {

    public String question;

    public String questionType;

    //创建时间
    public long createTime;

    //成功或者失败
    public int success;

    //问题id
    public int questionId;

    //奖励
    public float reward;
}
