/*
 * Remaining and total lottery draw counts for a user.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class LotteryRemainEntity extends BaseEntity {

    public int remianTimes;

    public int allTimes;//总的可抽奖次数
}
