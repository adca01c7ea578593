/*
 * Plain data holder carrying just faceUrl and a comment string.
 */
package com.belnelin.cdy.everydayhongbao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class EveryDayHongBaoGunEntity extends BaseEntity {
    public String faceUrl;
    public String comment;
}
