/*
 * Reward totals record: a sum, a time label, a waiting amount and counts.
 */
package com.belnelin.cdy.entity.disciple;

import com.belnelin.cdy.entity.BaseEntity;

public class TotalRewardEntity extends BaseEntity {

    public float sum;
    public String time;
    public float waitNum;
    public int count;
    public int validNumAll;

    public TotalRewardEntity() {

    }

    /**
     * Sets every field except validNumAll, which stays 0, and also sets the inherited viewType.
     */
    public TotalRewardEntity(String time, float sum, int count, int viewType, float waitNum) {
        this.time = time;
        this.sum = sum;
        this.count = count;
        this.viewType = viewType;
        this.waitNum = waitNum;
    }
}
