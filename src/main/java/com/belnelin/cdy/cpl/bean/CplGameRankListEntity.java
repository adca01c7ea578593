package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * One row of the ranking list: title is the rank shown as "第%s名".
 */
public class CplGameRankListEntity extends BaseEntity {

   private String icon;
   private int reward;
   private String title;

   public String getIcon() {
      return icon;
   }

   public void setIcon(String icon) {
      this.icon = icon;
   }

   public int getReward() {
      return reward;
   }

   public void setReward(int reward) {
      this.reward = reward;
   }

   public String getTitle() {
      return title;
   }

   public void setTitle(String title) {
      this.title = title;
   }
}
