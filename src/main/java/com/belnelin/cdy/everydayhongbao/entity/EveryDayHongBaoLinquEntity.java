/*
 * Data holder for a result with progress, received amount, totals, a nickname and a message.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class EveryDayHongBaoLinquEntity extends BaseEntity {
    public int cashProcess;//抵现进度
    public float receiveMoney;//领取金额
    public int redCount;
    public float redSumMoney;
    public String nickName;//昵称
    public String message;//消息
}
