/*
 * Plain data holder for two integer counts and a float reward.
 */
package com.belnelin.cdy.welfare.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class TuiaMoneyEntity extends BaseEntity {
    public int count;

    public float reward;

    public int todayCount;

}
