/*
 * Holds a list of StarPositemEntity x,y points.
 */
package com.belnelin.cdy.entity.star;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class StarPosEntity extends BaseEntity {
  public List<StarPositemEntity> item;

}
