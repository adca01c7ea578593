package com.belnelin.cdy.newyearactivity.entity;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * One falling red packet of the rain: awardId is the chance (0..1) that tapping it wins.
 */
public class BoxInfo extends BaseEntity {
    private double awardId;

    public double getAwardId() {
        return awardId;
    }

    public void setAwardId(double awardId) {
        this.awardId = awardId;
    }
}
