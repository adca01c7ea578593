/*
 * Plain public-field data holder for a prize name and its amount.
 */
package com.belnelin.cdy.newyearactivity.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class BoxPrizeBean extends BaseEntity {
    public String prizeName; //奖品名称
    public int amount;
}
