/*
 * Holds an icon, a title and a text amount for one nested row.
 */
package com.belnelin.cdy.majiabao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class HomeZhedieEntity extends BaseEntity {
    public HomeZhedieEntity() {
    }

    /**
     * Sets the viewType field inherited from BaseEntity.
     */
    public HomeZhedieEntity(int viewType) {
        this.viewType = viewType;
    }

    public String icon;
    public String title;
    public String num;
}
