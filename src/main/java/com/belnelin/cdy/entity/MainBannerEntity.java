/*
 * Banner item whose id and title hide the same-named JumpEntity fields.
 */
package com.belnelin.cdy.entity;

public class MainBannerEntity extends JumpEntity {
    public int id;
    public String imgSrc;
    public String title;
    public int width;
    public int height;
    public String subTitle;
}
