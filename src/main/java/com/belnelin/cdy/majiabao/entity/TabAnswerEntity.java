/*
 * Holds one entry of the answer list: an integer id plus icon, title, content and description
 * text.
 */
package com.belnelin.cdy.majiabao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class TabAnswerEntity extends BaseEntity {
    public String icon;
    public String title;
    public String content;
    public String desc;
    public int id;

}
