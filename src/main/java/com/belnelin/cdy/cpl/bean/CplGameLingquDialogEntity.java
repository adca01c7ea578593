/*
 * Reward records grouped as a list of lists, with two float reward totals alongside.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class CplGameLingquDialogEntity extends BaseEntity {
    public List<List<CplGameLingquDialogItemEntity>> list;
    public float activityReward;
    public float cplReward;
}
