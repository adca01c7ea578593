/*
 * Plain data holder for one box in the list result, with game and video counts, status, sort and
 * reward fields.
 */
package com.belnelin.cdy.newtreasurebox.bean;

import com.belnelin.cdy.entity.BaseEntity;

public class NewTreasureBoxEntity extends BaseEntity {
    public int totalGameNum;
    public int sort;
    public int status;
    public int gameNum;
    public int gameNumDone;
    public int videoNum;
    public float rewardReal;
    public String rewardRange;
}
