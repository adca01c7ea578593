/*
 * Holds sums, a divisor, percentages and results as long and double values, with a separate recom
 * group; nothing is derived here.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28BuTieEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public long sum;
    public long sumTotal;
    public long sumIn;
    public int sumInDivisor;
    public double sumPercent;
    public long sumInResult;
    public long sumResult;

    public long sumRecom;
    public double sumRecomPercent;
    public long sumRecomResult;
}
