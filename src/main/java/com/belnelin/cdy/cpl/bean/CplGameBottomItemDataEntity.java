/*
 * Icon, title and float reward item; the int constructor sets only the inherited viewType and
 * leaves the other fields null or zero.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;

public class CplGameBottomItemDataEntity extends BaseEntity {
    public String icon;
    public String title;
    public float reward;

    public CplGameBottomItemDataEntity(int viewType) {
        this.viewType = viewType;
    }

    public CplGameBottomItemDataEntity() {
    }
}
