/*
 * Data holder whose only field is the int nextTime.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class EveryDayTiShengUpRedEntity extends BaseEntity {
    public int nextTime;//观看下一个红包剩余时间
}
