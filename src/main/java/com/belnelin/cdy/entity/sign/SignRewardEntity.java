/*
 * Holds two flags: signToday and etReward.
 */
package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.BaseEntity;

public class SignRewardEntity extends BaseEntity {
 public boolean signToday;
 public boolean etReward;


}
