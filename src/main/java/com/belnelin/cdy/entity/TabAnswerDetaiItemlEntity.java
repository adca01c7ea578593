/*
 * One answer choice holding its text, an int status and an isSelect flag.
 */
package com.belnelin.cdy.entity;

public class TabAnswerDetaiItemlEntity extends BaseEntity {
    public int status;
    public String answer;
    public boolean isSelect;
}
