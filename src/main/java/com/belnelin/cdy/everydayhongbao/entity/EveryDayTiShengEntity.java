/*
 * Data holder carrying the three float amounts upMoney, receiveMoney and initialMoney.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class EveryDayTiShengEntity extends BaseEntity {
    public float upMoney;//增加金额
    public float receiveMoney;//领取累计金额
    public float initialMoney;//当前红包金额
}
