/*
 * Desk item fields whose title and param hide JumpEntity's same-named fields, so reads depend on
 * the reference type.
 */
package com.belnelin.cdy.entity;

public class MainDeskEntity extends JumpEntity {
    public String logo;
    public String title;
    public String comment;
    public String subTitle;
    public String specialIcon;
    public String param;
    public int status;
    public int orderId;
    public int index;
    public int width;
    public int height;
    public int version;
}
