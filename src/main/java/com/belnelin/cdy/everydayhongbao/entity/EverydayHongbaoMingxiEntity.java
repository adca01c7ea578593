/*
 * Data holder for one dated row with a reward amount and a status.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class EverydayHongbaoMingxiEntity extends BaseEntity {
    public String time;//日期
    public float reward;//奖励
    public int status;//状态
}
