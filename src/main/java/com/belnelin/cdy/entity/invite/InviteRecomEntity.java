/*
 * Holds today's and overall recommended and valid counts, plus today's, total and waiting income
 * as floats.
 */
package com.belnelin.cdy.entity.invite;

import com.belnelin.cdy.entity.BaseEntity;

public class InviteRecomEntity extends BaseEntity {
    public int recomNumToday;
    public int validNumToday;
    public float incomeToday;
    public int recomNumAll;
    public int validNumAll;
    public float incomeAll;
    public float incomeWaitAll;
}
