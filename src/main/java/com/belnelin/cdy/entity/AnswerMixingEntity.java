/*
 * Holds one question record: its id, text, type, reward, success flag and creation time.
 */
package com.belnelin.cdy.entity;

public class AnswerMixingEntity extends BaseEntity {
    public long createTime;
    public String question;
    public int questionId;
    public String questionType;
    public float reward;
    public int success;
}
