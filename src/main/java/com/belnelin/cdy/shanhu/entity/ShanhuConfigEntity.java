/*
 * Plain data holder of public fields: counts, reward amounts, a rate, an id and a tips message.
 */
package com.belnelin.cdy.shanhu.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class ShanhuConfigEntity extends BaseEntity {
    public int allowCount;
    public int allowShowCount;
    public int showListCount;
    public float rewardMoney;
    public float showRewardMoney;
    public int showRate;
    public int adId;
    public String tipsMsg;
}
