/*
 * Holds an int status, a seconds countdown and four float money totals, with no methods.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class New3CheckEntity extends BaseEntity {
   public int newStatus;
   public int remainSeconds;
   public float totalMoney;
   public float totalExMonney;
   public float totalNewMoney;
   public float totalVipAddMoney;
}
