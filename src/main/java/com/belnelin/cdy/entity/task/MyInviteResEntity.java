package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * Holds float income totals for today and overall, and two int recommendation counts.
 */
public class MyInviteResEntity extends BaseEntity {
    public float incomeToday;
    public float incomeAll;
    public int recomNum;
    public int recomInvalidNum;
}
