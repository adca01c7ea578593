/*
 * Reward record with a float reward and title, where createTime is a long number.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

public class CplGameLingquDialogListEntity extends BaseEntity {
   public float reward;
   public long createTime;
   public String title;
}
