/*
 * One entry holding an int id plus title, desc, icon and content strings.
 */
package com.belnelin.cdy.entity;

public class TabAnswerEntity extends BaseEntity {
    public int id;
    public String title;
    public String desc;
    public String icon;
    public String content;
}
