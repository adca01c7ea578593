/*
 * Today's income and all-time income as two amounts.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class TodayAndAllEntity extends BaseEntity {

    public float todayIncome;//今日收入
    public float allIncome;//所有收入
}
