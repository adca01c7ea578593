/*
 * Task entry whose boxed adId, remainDay and oldRewardSum may be null, while expireTime defaults
 * to 0.
 */
package com.belnelin.cdy.entity;

public class TaskNotDoneEntity extends BaseEntity {
    public Integer adId;
    public Integer remainDay;
    public Double oldRewardSum;
    public String jumpData;
    public String logo;
    public String title;

    public long expireTime;
}
