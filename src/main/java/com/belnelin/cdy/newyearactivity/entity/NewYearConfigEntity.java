/*
 * Plain data holder for one session's settings: time window, probability, money range, counts,
 * red-envelope type and default video number.
 */
package com.belnelin.cdy.newyearactivity.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class NewYearConfigEntity extends BaseEntity{
    public int sessionNum;
    public String startTime;
    public String endTime;
    public float probability;
    public float moneyMin;
    public float moneyMax;
    public int num;
    public int ShowRedEnvelopeSum;
    public int redEnvelopeType;
    public int defaultVideoNum;
    public int redEnvelopeSum;
}
