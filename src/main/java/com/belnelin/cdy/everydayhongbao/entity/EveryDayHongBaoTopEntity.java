/*
 * Data holder for one item's status, its three amounts, tips and the current value.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class EveryDayHongBaoTopEntity extends BaseEntity {
    public int status;
    public float receiveMoney;//领取金额
    public float upMoney;//升值金额
    public float initialMoney;//初始化金额
    public String tips;
    public int current;
}
