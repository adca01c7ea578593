/*
 * Holds one ranked record: a rank, an account id, a long time and an int reward.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class RushRewardRecordEntity extends BaseEntity{
    public int rank;
    public String accountId;
    public long getTime;
    public int reward;
}
