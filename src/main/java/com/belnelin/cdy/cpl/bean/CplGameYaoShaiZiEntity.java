/*
 * Holds a float reward along with the position and point ints from a single response.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

public class CplGameYaoShaiZiEntity extends BaseEntity {
   public float reward;
   public int position, point;
}
