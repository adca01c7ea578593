/*
 * One cell: its position index and the float reward tied to it.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

public class CplGameShaiziEntity extends BaseEntity {

   public int position;
   public float reward;
}
