/*
 * Pairs an image URL with an integer status. The two-argument constructor sets both fields, and
 * the empty one leaves them as null and 0.
 */
package com.belnelin.cdy.sign15.entity;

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
