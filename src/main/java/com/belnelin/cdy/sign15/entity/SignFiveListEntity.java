/*
 * One step entry, holding a display title, reward text, an icon, a jump target string, an ad id
 * and a reward amount.
 */
package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class SignFiveListEntity extends BaseEntity {
    public String title;//名称
    public String describle;//奖励描述
    public String logo;//图标
    public String jumpData;//跳转
    public int adId;
    public float reward;
}
