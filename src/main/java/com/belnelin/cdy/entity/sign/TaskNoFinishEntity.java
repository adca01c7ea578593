/*
 * Holds an image URL and status; one constructor leaves both default, the other sets both.
 */
package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskNoFinishEntity extends BaseEntity {
   public String imgUrl;
   public int status;

   public TaskNoFinishEntity() {

   }

   public TaskNoFinishEntity(String imgUrl, int status) {
        this.imgUrl = imgUrl;
        this.status = status;
   }
}
