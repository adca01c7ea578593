/*
 * Holds the reward cells plus the times and position ints and the start, end and title strings.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class CplGameListEntity extends BaseEntity {
   public List<CplGameShaiziEntity> rewards;
   public int times,position;
   public String start,end,title;
}
