/*
 * Holds one integer x and y position.
 */
package com.belnelin.cdy.entity.star;

import com.belnelin.cdy.entity.BaseEntity;

public class StarPositemEntity extends BaseEntity {
   public int x;
   public int y;
}
