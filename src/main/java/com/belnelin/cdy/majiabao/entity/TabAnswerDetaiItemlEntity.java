/*
 * Holds one answer option's text, a selection flag and an integer status.
 */
package com.belnelin.cdy.majiabao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class TabAnswerDetaiItemlEntity extends BaseEntity {

    public boolean isSelect;
    public String answer;

    public int status;

}
