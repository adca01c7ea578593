/*
 * Response holding a list of chance items plus two float reward totals.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class CplGameGetDialogEntity extends BaseEntity {
    public List<CplGameGetDialogItemEntity> chances;
    public float activityReward;
    public float cplReward;
}
