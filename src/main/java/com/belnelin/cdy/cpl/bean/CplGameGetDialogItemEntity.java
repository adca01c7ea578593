/*
 * One chance item: a target reward, chances added, a number and a status, plus the isVisiProgress
 * flag.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

public class CplGameGetDialogItemEntity extends BaseEntity {
    public int id;
    public int targetReward;
    public int addChance;
    public int number;
    public int status;
    public boolean isVisiProgress;
}
