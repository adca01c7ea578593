/*
 * Plain data holder pairing a message string with a money amount.
 */
package com.belnelin.cdy.newyearactivity.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class NewYearIsSuccessEntity extends BaseEntity {
    public String msg; //错误信息
    public double money;  //红包金额
}
