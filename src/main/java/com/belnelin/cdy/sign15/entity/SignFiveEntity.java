/*
 * Pairs a make-up-sign flag with the ordered list of step entries that go with it.
 */
package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class SignFiveEntity extends BaseEntity {

    public boolean canSign;   //是否可补签
    public List<SignFiveListEntity> steps;
}
