/*
 * Data holder pairing a list of EveryDayDetailListEntity rows with an overall count and total.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class EveryDayDetailEntity extends BaseEntity {
    public List<EveryDayDetailListEntity> list;//明细
    public int redCount;//红包个数
    public float redSumMoney;//红包总计金额
}
