/*
 * Ranking page with a total count and a list of entries, reached only through getters and setters.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class CplGameRankEntity extends BaseEntity {

   private int rankingTotal;
   private List<CplGameRankListEntity> rankingList;

   public int getRankingTotal() {
      return rankingTotal;
   }

   public void setRankingTotal(int rankingTotal) {
      this.rankingTotal = rankingTotal;
   }

   /**
    * Returns the stored reference itself, so changes made by callers show up here; the value is
    * null until it is set or filled.
    */
   public List<CplGameRankListEntity> getRankingList() {
      return rankingList;
   }

   public void setRankingList(List<CplGameRankListEntity> rankingList) {
      this.rankingList = rankingList;
   }
}
