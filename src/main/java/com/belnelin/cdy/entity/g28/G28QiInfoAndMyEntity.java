/*
 * Bundles a previous round's info, the user's bet amounts and a rates holder as public references,
 * each null until assigned.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28QiInfoAndMyEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public G28QiInfoEntity priviousQi;//上期信息
    public G28MyBetEntity bettingNum;//下注金额
    public G28QiInfoEntity bettingRate;//赔率
}
