/*
 * One question with its id, text, rightIndex, an add amount and its answer list.
 */
package com.belnelin.cdy.entity;

import java.util.List;

public class TabAnswerDetailEntity extends BaseEntity {
    public int questionId;
    public String question;
    public int rightIndex;
    public float add;
    public List<TabAnswerDetaiItemlEntity> answers;
}
