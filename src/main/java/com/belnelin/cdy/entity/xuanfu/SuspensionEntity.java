/*
 * Data holder for a floating item: title, image URL, width and height.
 */
package com.belnelin.cdy.entity.xuanfu;

import com.belnelin.cdy.entity.BaseEntity;

public class SuspensionEntity extends BaseEntity {
    public String title;
    public String imgUrl;
    public int width;
    public int height;

    /**
     * Leaves the strings null and the sizes zero, so the fields can be filled in afterwards.
     */
    public SuspensionEntity(){}

    public SuspensionEntity(String title, String imgUrl, int width, int height){
        this.title = title;
        this.imgUrl = imgUrl;
        this.width = width;
        this.height = height;
    }
}
