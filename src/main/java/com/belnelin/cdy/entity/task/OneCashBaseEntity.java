/*
 * Groups three OneCashEntity slots, ex1 to ex3, each of which stays null until assigned.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class OneCashBaseEntity extends BaseEntity{
    public OneCashEntity ex1;
    public OneCashEntity ex2;
    public OneCashEntity ex3;
}
