/*
 * Holds an image source string with its width and height, and its only constructor requires all
 * three.
 */
package com.belnelin.cdy.entity;

public class ImgEntity  extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public String imgsrc;
    public int width;
    public int height;

    public ImgEntity(String imgsrc, int width, int height) {
        this.imgsrc = imgsrc;
        this.width = width;
        this.height = height;
    }
}
