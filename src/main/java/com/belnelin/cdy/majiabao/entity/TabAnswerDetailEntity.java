/*
 * Holds one question with its id, a float add amount, an integer rightIndex and its list of answer
 * options.
 */
package com.belnelin.cdy.majiabao.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class TabAnswerDetailEntity extends BaseEntity {

    public int rightIndex;

    public int questionId;

    public float add;

    public String question;

    public List<TabAnswerDetaiItemlEntity> answers;
}
