/*
 * Reward record whose createTime is kept as a String, with a title and a float reward.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

public class CplGameLingquDialogItemEntity extends BaseEntity {
    public float reward;
    public String createTime;
    public String title;
}
